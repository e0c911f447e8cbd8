/*
 * Receives the result of the init request. Success loads the server config into SdkPreferences and
 * marks init as done; failure resets the flags and reports the error message.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;
import com.c3733.sdk.utils.SDKUtil;

final class InitCallback extends JsonCallback {

	private CoreApi api;

	InitCallback(CoreApi api) {
		this.api = api;
	}

	@Override
	public final void onSuccess(HttpResponse response) {
		SdkPreferences.loadConfig(response);
		api.setInitializing(false);
		api.setInitSucceeded(true);
		// While the splash is still up, reporting is left to InitCompleteListener, so success is
		// announced by whichever of the two finishes last.
		if (!api.splashShowing) {
			SDKUtil.initSuccess();
		}
	}

	@Override
	public final void onFailure(int statusCode, String errorMessage) {
		api.setInitializing(false);
		api.initFailure();
		SDKUtil.initFailure(errorMessage);
	}
}
