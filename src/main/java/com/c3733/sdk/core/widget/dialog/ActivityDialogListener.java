/*
 * Reports whether the user ticked the dialog's check box.
 */
package com.c3733.sdk.core.widget.dialog;

public interface ActivityDialogListener {

	void onResult(boolean check);
}
