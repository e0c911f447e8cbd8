/*
 * Keeps at most one modal loading dialog, shown on the SDK's current activity.
 */
package com.c3733.sdk.core.util;

import android.app.ProgressDialog;

import com.c3733.sdk.GameSDK;

public final class ProgressHelper {

	private static ProgressDialog dialog;

	public static void show() {
		// Dismissing first means repeated show calls never leave an older dialog on screen.
		dismiss();
		dialog = ProgressDialog.show(GameSDK.defaultSDK().getActivityContext(), null, "加载中...");
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
