/*
 * Turns the gift request started by GiftView.initData into a GiftAdapter on the owner's list,
 * closing the progress indicator in both outcomes. Failure installs an adapter with a null list.
 * Success parses the response's "list" array into GiftItems, placing unclaimed gifts ahead of
 * claimed ones.
 */
package com.c3733.sdk.core.ui.floatview.view;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.adapter.GiftAdapter;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;
import com.c3733.sdk.core.net.bean.GiftItem;
import com.c3733.sdk.core.util.ErrorLogger;
import com.c3733.sdk.core.util.ProgressHelper;

final class GiftDataCallback extends JsonCallback {
    private GiftView owner;

    GiftDataCallback(GiftView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        ProgressHelper.dismiss();
        owner.giftAdapter = new GiftAdapter(owner.getContext(), null);
        owner.giftList.setAdapter(owner.giftAdapter);
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        ProgressHelper.dismiss();
        // LinkedList keeps the repeated inserts at index 0 cheap. If the response is not
        // successful or has no array, the list stays empty and an adapter is still installed.
        List<GiftItem> list = new LinkedList<>();
        if(response.isSuccess()){
            try {
                JSONArray array = response.getArray("list");
                GiftItem it;
                if(array != null){
                    for(int i = 0, len = array.length(); i < len; i++) {
                        it = new GiftItem(array.getJSONObject(i));
                        // claimed items are appended, the rest go to the front
                        if(AppUtils.isClaimed(it.id)) {
                            list.add(it);
                        } else {
                            // Example: server order A (claimed), B, C gives [A], then [B, A], then
                            // [C, B, A]; unclaimed gifts come out in reverse server order, while
                            // claimed ones keep theirs.
                            list.add(0, it);
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error ends the loop but keeps the items read so far, and those are still
                // shown below.
                ErrorLogger.log(e);
            }
        }
        owner.giftAdapter = new GiftAdapter(owner.getContext(), list);
        owner.giftList.setAdapter(owner.giftAdapter);
    }
}
