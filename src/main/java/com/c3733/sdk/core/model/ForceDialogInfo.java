/*
 * Reads the force and underage fields from a reply on demand. Each flag is true only when its
 * value is exactly 1, so a missing field counts as false and a missing message comes back as an
 * empty string.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.net.HttpResponse;

public final class ForceDialogInfo {

	private HttpResponse response;

	public ForceDialogInfo(HttpResponse response) {
		this.response = response;
	}

	public boolean isForce() {
		return response.getInt("force") == 1;
	}

	public String getForceMessage() {
		return response.getString("force_msg");
	}

	public boolean isUnderage() {
		return response.getInt("underage") == 1;
	}

	public String getUnderageNotice() {
		return response.getString("underage_notice");
	}
}
