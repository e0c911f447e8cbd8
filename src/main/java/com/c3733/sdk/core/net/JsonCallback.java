/*
 * Reply handler for DataReporter requests, called on the main thread; failures are only logged
 * unless a subclass overrides onFailure.
 */
package com.c3733.sdk.core.net;

import com.c3733.sdk.core.util.ErrorLogger;

public abstract class JsonCallback {

	public abstract void onSuccess(HttpResponse response);

	public void onFailure(int code, String msg) {
		ErrorLogger.debug("request failed " + code, msg);
	}
}
