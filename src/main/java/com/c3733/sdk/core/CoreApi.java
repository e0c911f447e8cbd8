/*
 * Holds the SDK's shared state in one instance: the current activity, the init flags, the
 * registered listeners and the pending payment. init shows the splash and sends the init request
 * together. login, pay and exit hop to the UI thread through small runnables and listener classes
 * in this package, which call back into doPay, doExit, paySuccess, cancelPay and logout. Pay and
 * exit may first go through phone binding when no phone is on record.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.ui.floatview.dialog.BindPhoneDialog;
import com.c3733.sdk.core.widget.SplashDialog;
import com.c3733.sdk.core.widget.dialog.ExitDialog;
import com.c3733.sdk.core.widget.dialog.TipDialog;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

public final class CoreApi {

	private final static CoreApi instance = new CoreApi();

	public Activity activity;
	public ExitDialog exitDialog;
	public boolean splashShowing;
	public boolean initSucceeded;
	private boolean initializing;
	public OnInitListener initListener;
	public OnLogoutListener logoutListener;
	private PayParams payParams;
	private OnPaymentListener paymentListener;

	private CoreApi() {}

	public static CoreApi getCoreApi() {
		return instance;
	}

	public void attachActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInitializing(boolean initializing) {
		this.initializing = initializing;
	}

	public void setInitSucceeded(boolean initSucceeded) {
		this.initSucceeded = initSucceeded;
	}

	public void setSplashShowing(boolean splashShowing) {
		this.splashShowing = splashShowing;
	}

	public void init(Activity activity) {
		attachActivity(activity);
		setInitializing(true);
		setSplashShowing(true);
		// The splash and the init request run in parallel; InitCompleteListener and InitCallback
		// each get this instance so they can report back.
		new SplashDialog(activity, new InitCompleteListener(this)).show();
		DataReporter.init(new InitCallback(this));
	}

	public void initFailure() {
		setInitSucceeded(false);
	}

	public void login(OnLoginListener listener) {
		activity.runOnUiThread(new LoginRunnable(this, listener));
	}

	/**
	 * Runs after login: queues the adult-protection check and then the notice request on
	 * DataReporter's single thread, in that order.
	 */
	public void loginSuccess() {
		DataReporter.checkAdultProtection(new AdultProtectionCallback());
		DataReporter.requestNotice(new NoticeCallback());
	}

	public void showLogoutDialog() {
		TipDialog dialog = new TipDialog(activity);
		dialog.setMessage("确定退出当前账号吗？");
		dialog.setPositiveButton("确定", new LogoutClickListener(true));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new LogoutClickListener(false));
		dialog.show();
	}

	public void logout() {
		// The user is cleared before the game is told, so the game's onLogout sees no user.
		UserInfo.getInstance().clear();
		if (logoutListener != null) {
			logoutListener.onLogout();
		}
	}

	/**
	 * Static so code without a CoreApi reference can raise it. It uses the activity that init
	 * attached and can only be left through its button.
	 */
	public static void showForceDialog(String title, String msg, boolean logout) {
		TipDialog dialog = new TipDialog(instance.activity);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new ForceLogoutClickListener(logout));
		dialog.show();
	}

	public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
		paymentListener = listener;
		// Binding is asked for only when no phone is known and requireBind is above 1; otherwise
		// the payment goes straight through.
		if (TextUtils.isEmpty(UserInfo.getInstance().phone) && SdkPreferences.getInstance().requireBind > 1) {
			new BindPhoneDialog(activity, new PaymentConfirmListener(this, activity, params, listener)).show();
		} else {
			doPay(activity, params, listener);
		}
	}

	void doPay(Activity activity, PayParams params, OnPaymentListener listener) {
		// Stored so getPayParams, paySuccess and cancelPay can reach them later from other
		// classes.
		payParams = params;
		paymentListener = listener;
		activity.runOnUiThread(new PaymentLauncher(this, activity));
	}

	public PayParams getPayParams() {
		return payParams;
	}

	public void paySuccess() {
		// Needs pay to have run first, because paymentListener is set only in pay and doPay.
		paymentListener.onPaySuccess();
	}

	public void cancelPay() {
		paymentListener.onPayCancel();
	}

	public void exit(Activity activity, OnExitListener listener) {
		// A logged-in user with no phone sees the bind dialog first; the activity and listener go
		// into ExitConfirmListener instead of straight to doExit.
		if (SdkPreferences.getInstance().loggedIn && TextUtils.isEmpty(UserInfo.getInstance().phone)) {
			new BindPhoneDialog(activity, new ExitConfirmListener(this, activity, listener)).show();
		} else {
			doExit(activity, listener);
		}
	}

	void doExit(Activity activity, OnExitListener listener) {
		activity.runOnUiThread(new ExitDialogRunnable(this, activity, listener));
	}
}
