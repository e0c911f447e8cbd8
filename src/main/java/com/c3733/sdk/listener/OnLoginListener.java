/*
 * Receives the user id and token after a successful login.
 */
package com.c3733.sdk.listener;

public interface OnLoginListener {

	void onLoginSuccess(String uid, String token);
}
