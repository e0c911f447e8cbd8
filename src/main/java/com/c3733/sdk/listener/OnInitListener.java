/*
 * Reports whether SDK initialisation succeeded or why it failed.
 */
package com.c3733.sdk.listener;

public interface OnInitListener {

	void onInitSuccess();
	void onInitFailure(String msg);
}
