/*
 * Version code and name parsed from a JSON object.
 */
package com.c3733.sdk.entity;

import org.json.JSONObject;

public class Version {

	public int versionCode;
	public String versionName;

	public void parseVersion(JSONObject json) {
		// optInt and optString give 0 and "" when a key is missing.
		versionCode = json.optInt("version_code");
		versionName = json.optString("version_name");
	}
}
