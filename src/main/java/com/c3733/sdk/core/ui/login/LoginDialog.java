/*
 * Builds the account login dialog and sends the credentials through DataReporter. The dialog
 * prefills the fields from SdkPreferences. LoginCallback then handles the reply and keeps a
 * reference to this dialog and its listener. Showing the dialog can submit at once when auto-login
 * is stored and both fields are filled.
 */
package com.c3733.sdk.core.ui.login;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.view.ViewFactory;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.listener.OnLoginListener;

public final class LoginDialog extends BaseDialog implements View.OnClickListener {

	private EditText accountEdit;
	private EditText passwordEdit;
	/**
	 * Package-private so LoginCallback can call the game's listener after a successful login.
	 */
	OnLoginListener listener;

	public LoginDialog(Activity activity) {
		super(activity);
		setTitle("账号登录");
		// Not cancelable, so the back key cannot close the dialog without a login.
		setCancelable(false);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		accountEdit = ViewFactory.createEditText(activity, "请输入账号");
		accountEdit.setText(SdkPreferences.getUsername());
		layout.addView(accountEdit);
		passwordEdit = ViewFactory.createEditText(activity, "请输入密码");
		// Password input type masks the characters as they are typed.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setText(SdkPreferences.getPassword());
		layout.addView(passwordEdit);
		layout.addView(ViewFactory.createButton(activity, "登录", this));
		setContentView(layout);
	}

	public LoginDialog setOnLoginListener(OnLoginListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show so the dialog is visible before the automatic attempt. Both fields
		// must be non-empty, which normally means the values came from an earlier successful
		// login.
		if (SdkPreferences.isAutoLogin() && accountEdit.length() > 0 && passwordEdit.length() > 0) {
			// onClick never reads its view argument, so passing null is enough to reuse the submit
			// path.
			onClick(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the account is trimmed. The password is sent exactly as typed, so spaces in it
		// count.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// An empty account or password shows a toast and sends no request.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			AppUtils.showToast("请输入账号和密码");
		} else {
			DataReporter.login(account, password, new LoginCallback(this, account, password));
		}
	}
}
