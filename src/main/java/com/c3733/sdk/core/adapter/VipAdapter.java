/*
 * Read-only list of VIP levels and amounts, filled when the request sent from the constructor
 * returns. Until then the list is empty, and no row has a button.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;

import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.ui.floatview.view.PanelListener;

import org.json.JSONObject;

public final class VipAdapter extends RowAdapter {

	private PanelListener listener;

	public VipAdapter(Context context, PanelListener listener) {
		super(context);
		this.listener = listener;
		DataReporter.requestVip(new RowsCallback(this));
	}

	@Override
	String getText(int position) {
		JSONObject vip = rows.optJSONObject(position);
		return vip.optString("level") + "    " + vip.optString("amount");
	}
}
