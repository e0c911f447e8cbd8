/*
 * Single in-memory record of the signed-in user; clear resets every field, and CoreApi.logout
 * calls it before notifying the game.
 */
package com.c3733.sdk.core.model;

public final class UserInfo {

	private final static UserInfo instance = new UserInfo();

	public String uid;
	public String username;
	public String token;
	public String phone;
	public int userType;

	private UserInfo() {}

	public static UserInfo getInstance() {
		return instance;
	}

	public void clear() {
		uid = username = token = phone = null;
		userType = 0;
	}
}
