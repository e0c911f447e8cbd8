/*
 * Handles the logout confirmation: it always dismisses the dialog. When logoutOnConfirm is true,
 * it also clears the logged-in flag, broadcasts the c_f_c intent, turns off auto-login and runs
 * CoreApi.logout half a second later.
 */
package com.c3733.sdk.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.utils.LightBroadcastManager;

final class LogoutClickListener implements DialogInterface.OnClickListener {

	private boolean logoutOnConfirm;

	LogoutClickListener(boolean logoutOnConfirm) {
		this.logoutOnConfirm = logoutOnConfirm;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (logoutOnConfirm) {
			SdkPreferences.getInstance().loggedIn = false;
			LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
			SdkPreferences.saveAutoLogin(false);

			// Logout runs on the main thread 500 ms after the preference changes above, not inside
			// the click callback.
			new Handler(Looper.getMainLooper()).postDelayed(new LogoutRunnable(this), 500);
		}
	}
}
