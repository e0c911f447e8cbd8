/*
 * Re-attaches CoreApi's stored activity, then shows a LoginDialog on that activity wired to the
 * caller's login listener.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.ui.login.LoginDialog;
import com.c3733.sdk.listener.OnLoginListener;

final class LoginRunnable implements Runnable {

	private CoreApi api;
	private OnLoginListener listener;

	LoginRunnable(CoreApi api, OnLoginListener listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public final void run() {
		api.attachActivity(api.activity);
		new LoginDialog(api.activity).setOnLoginListener(listener).show();
	}
}
