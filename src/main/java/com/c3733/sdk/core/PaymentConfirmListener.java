/*
 * Decides whether payment goes ahead after a pre-payment dialog. Completing the dialog always
 * pays. Closing it pays only when SdkPreferences.requireBind is 3 and otherwise cancels the
 * payment.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.ui.floatview.dialog.DialogActionListener;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

final class PaymentConfirmListener implements DialogActionListener {

	private CoreApi api;
	private Activity activity;
	private PayParams params;
	private OnPaymentListener listener;

	PaymentConfirmListener(CoreApi api, Activity activity, PayParams params, OnPaymentListener listener) {
		this.api = api;
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public final void onComplete() {
		api.doPay(activity, params, listener);
	}

	@Override
	public final void onDialogClosed(BaseDialog dialog) {
		// requireBind comes from the server config and defaults to 2, so unless the config sends
		// 3, closing the dialog cancels the payment.
		if (SdkPreferences.getInstance().requireBind == 3) {
			api.doPay(activity, params, listener);
		} else {
			api.cancelPay();
		}
		dialog.close();
	}
}
