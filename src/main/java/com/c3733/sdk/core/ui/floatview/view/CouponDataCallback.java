/*
 * Handles the coupon request that CouponView.reload starts, writing directly to the owner's
 * package-private views. Both outcomes hide and stop the spinner and end any pull-to-refresh in
 * progress. Failure then shows the retry text in place of the list; success does the reverse and
 * installs a fresh CouponAdapter.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.text.TextUtils;
import android.view.View;

import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.adapter.CouponAdapter;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;
import com.c3733.sdk.core.screenrecord.utils.CouponResult;

final class CouponDataCallback extends JsonCallback {
    private CouponView owner;

    CouponDataCallback(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        if(!TextUtils.isEmpty(errorMsg)){
            AppUtils.showToast(errorMsg);
        }

        owner.loadingView.setVisibility(View.INVISIBLE);
        owner.loadingView.stop();
        owner.couponList.finishRefresh();
        owner.couponList.setVisibility(View.INVISIBLE);
        owner.retryText.setVisibility(View.VISIBLE);
        // Example: errorMsg "timeout" gives "timeout", a newline and 点击重试; a null or empty message
        // gives just 点击重试.
        owner.retryText.setText(TextUtils.isEmpty(errorMsg) ? "点击重试" : errorMsg + "\n点击重试");
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        owner.loadingView.setVisibility(View.INVISIBLE);
        owner.loadingView.stop();
        owner.couponList.finishRefresh();
        CouponResult result = new CouponResult(response);
        owner.retryText.setVisibility(View.INVISIBLE);
        owner.couponList.setVisibility(View.VISIBLE);

        // A new adapter is built on each success, so a refresh replaces the list rather than
        // adding to it.
        owner.couponAdapter = new CouponAdapter(owner.getContext(), result.coupons);
        owner.couponList.setAdapter(owner.couponAdapter);
    }
}
