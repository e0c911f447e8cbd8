/*
 * Public entry point for the game: one instance that keeps the application context and forwards
 * every call to the CoreApi singleton, where the listeners and the activity are stored. init must
 * come first, because it records the context and the activity that login, logout, pay and exit
 * rely on.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.Context;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

public final class GameSDK {

	private final static GameSDK instance = new GameSDK();
	private Context context;

	private GameSDK() {}

	public static GameSDK defaultSDK() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns the activity last handed to init, not the application context.
	 */
	public Context getActivityContext() {
		return CoreApi.getCoreApi().activity;
	}

	public void init(Activity activity, OnInitListener listener) {
		// Set first: SdkPreferences reads the context once when it loads.
		context = activity.getApplicationContext();
		// The listener is stored before init starts, so the completion path can find it.
		CoreApi.getCoreApi().initListener = listener;
		CoreApi.getCoreApi().init(activity);
	}

	public void setOnLogoutListener(OnLogoutListener listener) {
		CoreApi.getCoreApi().logoutListener = listener;
	}

	public void login(OnLoginListener listener) {
		CoreApi.getCoreApi().login(listener);
	}

	public void logout() {
		CoreApi.getCoreApi().showLogoutDialog();
	}

	public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
		CoreApi.getCoreApi().pay(activity, params, listener);
	}

	public void exit(Activity activity, OnExitListener listener) {
		CoreApi.getCoreApi().exit(activity, listener);
	}
}
