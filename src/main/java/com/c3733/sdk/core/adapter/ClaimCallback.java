/*
 * Carries the adapter and the row position through a claim request, so a success goes back to that
 * adapter's onClaimed; a failure only shows the message as a toast.
 */
package com.c3733.sdk.core.adapter;

import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;

final class ClaimCallback extends JsonCallback {

	private RowAdapter owner;
	private int position;

	ClaimCallback(RowAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onSuccess(HttpResponse response) {
		owner.onClaimed(position, response);
	}

	@Override
	public final void onFailure(int code, String msg) {
		AppUtils.showToast(msg);
	}
}
