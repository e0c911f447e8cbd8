/*
 * Registered by CouponView while it is attached; any broadcast it receives, whatever the intent
 * holds, makes the view reload its coupons.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

    private CouponView owner;

    RefreshReceiver(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.reload();
    }
}
