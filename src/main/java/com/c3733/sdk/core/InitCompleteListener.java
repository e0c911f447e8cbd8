/*
 * When the splash finishes, clears the splash flag and reports init success if the init request
 * has already succeeded. Otherwise InitCallback reports it later.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.OnSplashFinishListener;
import com.c3733.sdk.utils.SDKUtil;

final class InitCompleteListener implements OnSplashFinishListener {

	private CoreApi api;

	InitCompleteListener(CoreApi api) {
		this.api = api;
	}

	@Override
	public final void onFinish() {
		api.setSplashShowing(false);
		if (api.initSucceeded) {
			SDKUtil.initSuccess();
		}
	}
}
