/*
 * Feeds the reply's 'list' array into the owning adapter's rows; failures fall back to
 * JsonCallback's logging.
 */
package com.c3733.sdk.core.adapter;

import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;

final class RowsCallback extends JsonCallback {

	private RowAdapter owner;

	RowsCallback(RowAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(HttpResponse response) {
		owner.setRows(response.getArray("list"));
	}
}
