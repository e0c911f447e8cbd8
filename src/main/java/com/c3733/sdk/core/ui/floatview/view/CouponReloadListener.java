/*
 * Bridges the coupon list's reload callback to CouponView.reload, which shows the spinner and
 * requests coupons again.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.widget.ReloadListener;

final class CouponReloadListener implements ReloadListener {

    private CouponView owner;

    CouponReloadListener(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReload() {
        owner.reload();
    }
}
