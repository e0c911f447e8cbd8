/*
 * Called once the splash screen has closed.
 */
package com.c3733.sdk.core.widget;

public interface OnSplashFinishListener {

	void onFinish();
}
