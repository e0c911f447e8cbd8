/*
 * Turns a dialog's outcome into CoreApi.doExit, so the exit goes ahead whether the dialog
 * completes or is closed by the user.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.ui.floatview.dialog.DialogActionListener;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.listener.OnExitListener;

final class ExitConfirmListener implements DialogActionListener {

	private CoreApi api;
	private Activity activity;
	private OnExitListener listener;

	ExitConfirmListener(CoreApi api, Activity activity, OnExitListener listener) {
		this.api = api;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void onComplete() {
		api.doExit(activity, listener);
	}

	@Override
	public final void onDialogClosed(BaseDialog dialog) {
		// The dialog is closed first, and then the same exit path as onComplete runs.
		dialog.close();
		api.doExit(activity, listener);
	}
}
