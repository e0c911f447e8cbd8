/*
 * Called when a dialog's flow has finished.
 */
package com.c3733.sdk.core.widget.dialog;

public interface DialogCallback {

	void onFinish();
}
