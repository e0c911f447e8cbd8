/*
 * AlertDialog with a helper that sets the positive button's text and click listener.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class TipDialog extends AlertDialog {

	public TipDialog(Context context) {
		super(context);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, listener);
	}
}
