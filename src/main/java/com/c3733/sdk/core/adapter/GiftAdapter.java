/*
 * Lists the GiftItems given at construction and overrides count and item so they read this list
 * instead of RowAdapter's JSON rows. Claimed state is kept in local preferences by gift id. On
 * success the id is marked, the returned code is shown in a toast, and the list redraws with that
 * row's button disabled.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.view.View;

import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.bean.GiftItem;

import java.util.ArrayList;
import java.util.List;

public final class GiftAdapter extends RowAdapter {

	private List<GiftItem> gifts;

	public GiftAdapter(Context context, List<GiftItem> gifts) {
		super(context);
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.gifts = gifts == null ? new ArrayList<GiftItem>() : gifts;
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	String getText(int position) {
		return gifts.get(position).name + "\n" + gifts.get(position).content;
	}

	@Override
	String getAction(int position) {
		return AppUtils.isClaimed(gifts.get(position).id) ? "已领取" : "领取";
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		DataReporter.claimGift(gifts.get(position).id, new ClaimCallback(this, position));
	}

	@Override
	void onClaimed(int position, HttpResponse response) {
		AppUtils.setClaimed(gifts.get(position).id);
		AppUtils.showToast("礼包码：" + response.getString("code"));
		notifyDataSetChanged();
	}
}
