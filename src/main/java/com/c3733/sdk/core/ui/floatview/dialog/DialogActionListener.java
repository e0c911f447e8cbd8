/*
 * Lets a dialog report back to whoever opened it, either a completed action or that it was closed,
 * passing the dialog itself.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import com.c3733.sdk.core.widget.dialog.BaseDialog;

public interface DialogActionListener {

	void onComplete();

	void onDialogClosed(BaseDialog dialog);
}
