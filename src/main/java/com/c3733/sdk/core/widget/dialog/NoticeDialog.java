/*
 * Notice dialog with a title, a message and a check box. Whenever the dialog is dismissed, however
 * that happens, it reports the check box state to the listener.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

public final class NoticeDialog extends AlertDialog implements DialogInterface.OnDismissListener {

	private CheckBox checkBox;
	private ActivityDialogListener listener;

	public NoticeDialog(Activity activity, String title, String content, ActivityDialogListener listener) {
		super(activity);
		this.listener = listener;
		setTitle(title);
		setMessage(content);
		checkBox = new CheckBox(activity);
		checkBox.setText("今日不再提示");
		setView(checkBox);
		// The null click listener means the button only dismisses the dialog, and the dismissal
		// then reaches onDismiss.
		setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
		setOnDismissListener(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Also runs when the dialog is dismissed from code, so the listener may be called without
		// a button press.
		listener.onResult(checkBox.isChecked());
	}
}
