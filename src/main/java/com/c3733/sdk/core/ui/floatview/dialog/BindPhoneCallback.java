/*
 * Serves both requests of BindPhoneDialog. A null phone marks the code-send request and starts the
 * countdown; a phone marks the bind request and records that number. Failures show the message as
 * a toast.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;

final class BindPhoneCallback extends JsonCallback {

	private BindPhoneDialog owner;
	private String phone;

	BindPhoneCallback(BindPhoneDialog owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public final void onSuccess(HttpResponse response) {
		if (phone == null) {
			owner.codeSent();
		} else {
			owner.bound(phone);
		}
	}

	@Override
	public final void onFailure(int code, String msg) {
		AppUtils.showToast(msg);
	}
}
