/*
 * Called when the current user is logged out.
 */
package com.c3733.sdk.listener;

public interface OnLogoutListener {

	void onLogout();
}
