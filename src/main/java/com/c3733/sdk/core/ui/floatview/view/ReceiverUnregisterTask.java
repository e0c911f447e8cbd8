/*
 * Posted when CouponView detaches; unregisters the receiver registered on attach, or does nothing
 * if none exists.
 */
package com.c3733.sdk.core.ui.floatview.view;

final class ReceiverUnregisterTask implements Runnable {

    private CouponView owner;

    ReceiverUnregisterTask(CouponView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.receiver != null) {
            owner.getContext().unregisterReceiver(owner.receiver);
        }
    }
}
