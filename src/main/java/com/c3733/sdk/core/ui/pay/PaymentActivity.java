/*
 * Hosts the web payment dialog and reports the outcome. onCreate shows a PayDialog built from the
 * core API's current pay parameters. When that dialog is dismissed, the order is queried on the
 * server and OrderCallback calls finishPay. finishPay reports success or cancel to the core API
 * and closes the activity.
 */
package com.c3733.sdk.core.ui.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.ui.pay.web.PayDialog;

public final class PaymentActivity extends Activity implements DialogInterface.OnDismissListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayDialog payDialog = new PayDialog(this, CoreApi.getCoreApi().getPayParams());
		payDialog.dialog.setOnDismissListener(this);
		payDialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The dismissal is the only trigger for the order query, because the pay dialog itself is
		// not cancelable.
		DataReporter.queryOrder(CoreApi.getCoreApi().getPayParams().orderId, new OrderCallback(this));
	}

	final void finishPay(boolean paid) {
		if (paid) {
			CoreApi.getCoreApi().paySuccess();
		} else {
			CoreApi.getCoreApi().cancelPay();
		}
		finish();
	}
}
