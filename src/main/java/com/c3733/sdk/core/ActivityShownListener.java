/*
 * Records today as the activity dialog's shown date, but only when the dialog reports a true
 * result.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.dialog.ActivityDialogListener;

final class ActivityShownListener implements ActivityDialogListener {

	@Override
	public final void onResult(boolean check) {
		if (check) {
			SdkPreferences.markActivityShown();
		}
	}
}
