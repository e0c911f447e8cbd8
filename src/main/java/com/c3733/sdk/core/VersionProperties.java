/*
 * Lazily built singleton Version whose fields are parsed from the JSON resource at /properties. A
 * missing resource skips parsing, and a parse error is only logged, leaving the fields as far as
 * parsing got.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.util.ErrorLogger;
import com.c3733.sdk.core.util.ResourceUtils;
import com.c3733.sdk.entity.Version;

import org.json.JSONObject;

public final class VersionProperties extends Version {

	private static VersionProperties instance;

	private VersionProperties() {
		String json = ResourceUtils.readResource("/properties");
		if (json != null) {
			try {
				parseVersion(new JSONObject(json));
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
	}

	public static VersionProperties getInstance() {
		if (instance == null) {
			instance = new VersionProperties();
		}
		return instance;
	}
}
