/*
 * Copies id, name and content out of one gift JSON object; missing keys become empty strings.
 */
package com.c3733.sdk.core.net.bean;

import org.json.JSONObject;

public final class GiftItem {

	public final String id;
	public final String name;
	public final String content;

	public GiftItem(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		content = json.optString("content");
	}
}
