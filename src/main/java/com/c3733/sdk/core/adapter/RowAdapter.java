/*
 * Base list adapter that builds each row as a text plus an optional action button. Subclasses
 * supply the text, the button label, the click handling and the reaction to a successful claim.
 * Rows start as an empty JSON array and are replaced by setRows when a RowsCallback reply arrives.
 */
package com.c3733.sdk.core.adapter;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.view.ViewFactory;

import org.json.JSONArray;

abstract class RowAdapter extends BaseAdapter implements View.OnClickListener {

	final Context context;
	JSONArray rows = new JSONArray();

	RowAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return rows.length();
	}

	@Override
	public Object getItem(int position) {
		return rows.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; every call builds a new row.
		LinearLayout row = new LinearLayout(context);
		row.setPadding(24, 16, 24, 16);
		TextView text = new TextView(context);
		text.setText(getText(position));
		text.setTextColor(0xFF333333);
		row.addView(text, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		String action = getAction(position);
		if (action != null) {
			Button button = ViewFactory.createButton(context, action, this);
			// Only the unclaimed label leaves the button enabled, so an already claimed row shows
			// a greyed-out button.
			button.setEnabled("领取".equals(action));
			// The tag carries the position, so the shared onClick can tell which row was pressed.
			button.setTag(position);
			row.addView(button);
		}
		return row;
	}

	abstract String getText(int position);

	/**
	 * Null means no button is added to the row.
	 */
	String getAction(int position) {
		return null;
	}

	void onClaimed(int position, HttpResponse response) {}

	@Override
	public void onClick(View v) {}

	void setRows(JSONArray rows) {
		// A reply without 'list' arrives as null and becomes an empty array, so the list shows
		// nothing instead of failing.
		this.rows = rows == null ? new JSONArray() : rows;
		notifyDataSetChanged();
	}
}
