/*
 * Shows the exit dialog. It is created once and cached on CoreApi, so later exit requests reuse
 * that instance with the newest listener.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.widget.dialog.ExitDialog;
import com.c3733.sdk.listener.OnExitListener;

final class ExitDialogRunnable implements Runnable {

	private CoreApi api;
	private Activity activity;
	private OnExitListener listener;

	ExitDialogRunnable(CoreApi api, Activity activity, OnExitListener listener) {
		this.api = api;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (api.exitDialog == null) api.exitDialog = new ExitDialog(activity);
		// Set on every run because the cached dialog may still hold an earlier caller's listener.
		api.exitDialog.setOnExitListener(listener);
		api.exitDialog.show();
	}
}
