/*
 * When the dialog reports a true result, stores today's date so its once-a-day check returns false
 * until the date changes.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.dialog.TouTiaoDialogListener;

final class TouTiaoShownListener implements TouTiaoDialogListener {

	@Override
	public final void onResult(boolean check) {
		if (check) {
			SdkPreferences.markTouTiaoShown();
		}
	}
}
