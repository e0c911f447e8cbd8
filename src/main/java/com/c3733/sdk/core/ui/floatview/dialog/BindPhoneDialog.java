/*
 * Non-cancelable dialog that collects a phone number and a verification code, then sends the code
 * request and the bind request through BindPhoneCallback. A successful bind stores the phone on
 * UserInfo, closes the dialog and calls onComplete on the listener it was opened with. The close
 * button instead passes the dialog to onDialogClosed. After a code is sent, the shared
 * CountdownManager drives the send button.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.view.ViewFactory;
import com.c3733.sdk.core.widget.dialog.BaseDialog;

public final class BindPhoneDialog extends BaseDialog implements View.OnClickListener, CountdownManager.Listener {

	private DialogActionListener listener;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button sendButton;
	private Button closeButton;

	public BindPhoneDialog(Activity activity, DialogActionListener listener) {
		super(activity);
		this.listener = listener;
		setTitle("绑定手机");
		setCancelable(false);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		closeButton = ViewFactory.createButton(activity, "×", this);
		layout.addView(closeButton);
		phoneEdit = ViewFactory.createEditText(activity, "请输入手机号");
		layout.addView(phoneEdit);
		codeEdit = ViewFactory.createEditText(activity, "请输入验证码");
		layout.addView(codeEdit);
		sendButton = ViewFactory.createButton(activity, "获取验证码", this);
		layout.addView(sendButton);
		layout.addView(ViewFactory.createButton(activity, "绑定", this));
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, including the close button.
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		// The checks run in order: close first, then a phone is required for both send and bind,
		// then a code is required only for bind.
		if (v == closeButton) {
			listener.onDialogClosed(this);
		} else if (TextUtils.isEmpty(phone)) {
			AppUtils.showToast("请输入手机号");
		} else if (v == sendButton) {
			DataReporter.sendCode(phone, new BindPhoneCallback(this, null));
		} else if (TextUtils.isEmpty(code)) {
			AppUtils.showToast("请输入验证码");
		} else {
			DataReporter.bindPhone(phone, code, new BindPhoneCallback(this, phone));
		}
	}

	final void codeSent() {
		AppUtils.showToast("验证码已发送");
		// CountdownManager is shared, so this dialog becomes its only listener and replaces any
		// earlier one.
		CountdownManager.getInstance().setListener(this);
		CountdownManager.getInstance().start(60);
	}

	final void bound(String phone) {
		UserInfo.getInstance().phone = phone;
		close();
		listener.onComplete();
	}

	@Override
	public void onTick(int left) {
		// Disabled while counting down; at 0 the button is enabled again and gets its original
		// label back.
		sendButton.setEnabled(left == 0);
		sendButton.setText(left == 0 ? "获取验证码" : left + "s");
	}
}
