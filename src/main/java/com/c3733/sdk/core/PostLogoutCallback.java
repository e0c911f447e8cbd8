/*
 * Runs after the FloatDialog opened by ForceLogoutClickListener finishes, and acts only when that
 * listener was built with logoutOnConfirm. It clears the logged-in flag and, unless
 * UserInfo.userType is 2, broadcasts c_f_c, disables auto-login and schedules CoreApi.logout 500
 * ms later.
 */
package com.c3733.sdk.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.widget.dialog.DialogCallback;
import com.c3733.sdk.utils.LightBroadcastManager;

final class PostLogoutCallback implements DialogCallback {

	private ForceLogoutClickListener owner;

	PostLogoutCallback(ForceLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		if (this.owner.logoutOnConfirm) {
			SdkPreferences.getInstance().loggedIn = false;
			if (UserInfo.getInstance().userType != 2) {
				LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
				SdkPreferences.saveAutoLogin(false);

				new Handler(Looper.getMainLooper()).postDelayed(new PostLogoutRunnable(this), 500);
			}
		}
	}
}
