/*
 * Dialog base whose close method only dismisses it.
 */
package com.c3733.sdk.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
	}

	public void close() {
		dismiss();
	}
}
