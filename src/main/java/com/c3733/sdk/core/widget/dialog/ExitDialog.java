/*
 * Exit confirmation with a quit button and a cancel button. Only the quit button calls the
 * listener.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.c3733.sdk.listener.OnExitListener;

public final class ExitDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private OnExitListener listener;

	public ExitDialog(Context context) {
		super(context);
		setMessage("确定退出游戏吗？");
		setButton(BUTTON_POSITIVE, "退出", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
	}

	public void setOnExitListener(OnExitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			// The listener must be set before the quit button is pressed, or this throws. Either
			// button also dismisses the dialog as usual for AlertDialog.
			listener.onExit();
		}
	}
}
