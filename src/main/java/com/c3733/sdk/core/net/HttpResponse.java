/*
 * Wraps a reply made of a code and a data object. Success means code is exactly 1, and a missing
 * data object becomes empty, so the getters return null, empty strings or 0 instead of throwing.
 */
package com.c3733.sdk.core.net;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpResponse {

	private final int code;
	private final JSONObject data;

	public HttpResponse(JSONObject json) {
		code = json.optInt("code");
		JSONObject data = json.optJSONObject("data");
		this.data = data == null ? new JSONObject() : data;
	}

	public boolean isSuccess() {
		return code == 1;
	}

	public JSONObject getJsonObject(String key) {
		return data.optJSONObject(key);
	}

	public String getString(String key) {
		return data.optString(key);
	}

	public int getInt(String key) {
		return data.optInt(key);
	}

	public JSONArray getArray(String key) {
		return data.optJSONArray(key);
	}
}
