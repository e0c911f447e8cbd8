/*
 * Turns the server's order-status reply into a result for PaymentActivity. The order counts as
 * paid only when the response field paid equals 1. Any request failure counts as unpaid, after the
 * base class's own failure handling runs.
 */
package com.c3733.sdk.core.ui.pay;

import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;

final class OrderCallback extends JsonCallback {

	private PaymentActivity owner;

	OrderCallback(PaymentActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(HttpResponse response) {
		owner.finishPay(response.getInt("paid") == 1);
	}

	@Override
	public final void onFailure(int code, String msg) {
		super.onFailure(code, msg);
		owner.finishPay(false);
	}
}
