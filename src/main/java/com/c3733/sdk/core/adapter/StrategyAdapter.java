/*
 * Read-only list of strategy titles and their content, loaded by a request sent when the adapter
 * is created. Rows stay empty until the reply arrives, and no row gets a button because getAction
 * is not overridden.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;

import com.c3733.sdk.core.net.DataReporter;

import org.json.JSONObject;

public final class StrategyAdapter extends RowAdapter {

	public StrategyAdapter(Context context) {
		super(context);
		DataReporter.requestStrategies(new RowsCallback(this));
	}

	@Override
	String getText(int position) {
		JSONObject strategy = rows.optJSONObject(position);
		return strategy.optString("title") + "\n" + strategy.optString("content");
	}
}
