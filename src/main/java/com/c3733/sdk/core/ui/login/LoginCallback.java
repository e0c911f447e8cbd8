/*
 * Handles the server reply to a login request started by LoginDialog. On success it fills the
 * shared UserInfo singleton from the response and stores the account, password and token with
 * auto-login switched on. It then closes the dialog and notifies the game's listener and the core
 * API, in that order. On failure it only shows the server message, so the dialog stays open for
 * another try.
 */
package com.c3733.sdk.core.ui.login;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;

final class LoginCallback extends JsonCallback {

	private LoginDialog owner;
	private String account;
	private String password;

	LoginCallback(LoginDialog owner, String account, String password) {
		this.owner = owner;
		this.account = account;
		this.password = password;
	}

	@Override
	public final void onSuccess(HttpResponse response) {
		UserInfo user = UserInfo.getInstance();
		user.uid = response.getString("uid");
		user.username = response.getString("username");
		user.token = response.getString("token");
		user.userType = response.getInt("user_type");
		user.phone = response.getString("phone");
		// Storing the typed account and password here lets LoginDialog prefill both fields next
		// time, and with auto-login saved as true, log in without a click.
		SdkPreferences.saveUsername(account);
		SdkPreferences.savePassword(password);
		SdkPreferences.saveAuthToken(user.token);
		SdkPreferences.saveAutoLogin(true);
		SdkPreferences.getInstance().loggedIn = true;
		owner.dismiss();
		// The listener must have been set through setOnLoginListener before the request returns,
		// or this call throws a NullPointerException.
		owner.listener.onLoginSuccess(user.uid, user.token);
		CoreApi.getCoreApi().loginSuccess();
	}

	@Override
	public final void onFailure(int code, String msg) {
		AppUtils.showToast(msg);
	}
}
