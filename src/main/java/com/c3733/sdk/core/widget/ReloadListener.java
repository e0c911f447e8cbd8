/*
 * Called when the user asks a list to reload.
 */
package com.c3733.sdk.core.widget;

public interface ReloadListener {

	void onReload();
}
