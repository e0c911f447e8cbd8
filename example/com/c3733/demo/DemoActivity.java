/*
 * Builds a plain vertical screen with a status text and three buttons, registers itself for logout
 * and then starts SDK init. Every SDK outcome comes back through the listener methods it
 * implements and is shown in the status text. A successful init leads straight to login, and a
 * logout also leads back to login, so the user is asked to sign in again after either. The buttons
 * route to pay, to the logout confirmation and to exit.
 */
package com.c3733.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

/**
 * The game's side: init, log in on success, and buttons for pay, logout and exit.
 */
public class DemoActivity extends Activity implements OnInitListener, OnLoginListener, OnLogoutListener,
		OnPaymentListener, OnExitListener, View.OnClickListener {

	TextView status;
	Button pay;
	Button logout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(this);
		layout.addView(status);
		for (String name : new String[] {"支付", "注销", "退出"}) {
			Button button = new Button(this);
			button.setText(name);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		// Child 0 is the status text, so the buttons sit at children 1 to 3; pay and logout are
		// picked out by index, and any other click is treated as exit.
		pay = (Button) layout.getChildAt(1);
		logout = (Button) layout.getChildAt(2);
		setContentView(layout);
		// Set before init; CoreApi.logout skips the callback while no listener is set.
		GameSDK.defaultSDK().setOnLogoutListener(this);
		GameSDK.defaultSDK().init(this, this);
	}

	@Override
	public void onClick(View v) {
		if (v == pay) {
			PayParams params = new PayParams();
			// The millisecond suffix gives each press its own order id: 'demo' followed by the
			// current time in milliseconds.
			params.orderId = "demo" + System.currentTimeMillis();
			params.productName = "60元宝";
			params.amount = 600;
			GameSDK.defaultSDK().pay(this, params, this);
		} else if (v == logout) {
			GameSDK.defaultSDK().logout();
		} else {
			GameSDK.defaultSDK().exit(this, this);
		}
	}

	@Override
	public void onInitSuccess() {
		status.setText("初始化成功");
		GameSDK.defaultSDK().login(this);
	}

	@Override
	public void onInitFailure(String msg) {
		status.setText("初始化失败：" + msg);
	}

	@Override
	public void onLoginSuccess(String uid, String token) {
		status.setText("已登录：" + uid);
	}

	@Override
	public void onLogout() {
		status.setText("已注销");
		GameSDK.defaultSDK().login(this);
	}

	@Override
	public void onPaySuccess() {
		status.setText("支付成功");
	}

	@Override
	public void onPayCancel() {
		status.setText("支付取消");
	}

	@Override
	public void onExit() {
		finish();
	}
}
