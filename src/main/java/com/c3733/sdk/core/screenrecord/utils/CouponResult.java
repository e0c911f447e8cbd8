/*
 * Takes the 'list' array from a reply and uses an empty array when it is missing, so callers can
 * iterate without a null check.
 */
package com.c3733.sdk.core.screenrecord.utils;

import com.c3733.sdk.core.net.HttpResponse;

import org.json.JSONArray;

public final class CouponResult {

	public final JSONArray coupons;

	public CouponResult(HttpResponse response) {
		JSONArray list = response.getArray("list");
		coupons = list == null ? new JSONArray() : list;
	}
}
