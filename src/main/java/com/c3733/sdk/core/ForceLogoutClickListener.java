/*
 * On click, dismisses the clicked dialog and opens a FloatDialog. Its PostLogoutCallback reads
 * logoutOnConfirm to decide whether to log out once the float dialog finishes.
 */
package com.c3733.sdk.core;

import android.content.DialogInterface;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ui.floatview.dialog.FloatDialog;

final class ForceLogoutClickListener implements DialogInterface.OnClickListener {

	/**
	 * Package-visible so PostLogoutCallback can read it through its owner reference.
	 */
	final boolean logoutOnConfirm;

	ForceLogoutClickListener(boolean logoutOnConfirm) {
		this.logoutOnConfirm = logoutOnConfirm;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FloatDialog floatDialog = new FloatDialog(GameSDK.defaultSDK().getActivityContext());
		floatDialog.setCallback(new PostLogoutCallback(this));
		floatDialog.show(false);
	}
}
