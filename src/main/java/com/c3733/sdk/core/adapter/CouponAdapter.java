/*
 * Shows coupons from the JSON array given at construction. Each row holds name and amount and a
 * claim button whose label follows the 'claimed' field. A successful claim only shows a toast and
 * sends a refresh broadcast, and leaves this adapter's rows as they are.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.net.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CouponAdapter extends RowAdapter {

	public CouponAdapter(Context context, JSONArray coupons) {
		super(context);
		rows = coupons;
	}

	@Override
	String getText(int position) {
		JSONObject coupon = rows.optJSONObject(position);
		return coupon.optString("name") + "\n" + coupon.optString("amount");
	}

	@Override
	String getAction(int position) {
		// Only a 'claimed' value of exactly 1 marks the row as claimed; RowAdapter disables the
		// button for any other label.
		return rows.optJSONObject(position).optInt("claimed") == 1 ? "已领取" : "领取";
	}

	@Override
	public void onClick(View v) {
		// The position comes from the tag that RowAdapter.getView put on the button.
		int position = (Integer) v.getTag();
		DataReporter.claimCoupon(rows.optJSONObject(position).optString("id"), new ClaimCallback(this, position));
	}

	@Override
	void onClaimed(int position, HttpResponse response) {
		AppUtils.showToast("领取成功");
		// An open CouponView reloads on this broadcast and shows the coupon claimed.
		context.sendBroadcast(new Intent(AppUtils.getRefreshAction(context)));
	}
}
