/*
 * Drives the login form and the logout prompt through Robolectric and checks both what GameSDK
 * tells the game and what SdkPreferences and UserInfo keep afterwards. Login form fields are
 * reached by index: 0 is the username, 1 the password and 2 the submit button.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.ui.login.LoginDialog;
import com.c3733.sdk.utils.LightBroadcastManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends SdkTestBase {

	@Test
	public void loginChecksTheFormAndKeepsTheUserThenLogsInByItself() {
		init();
		GameSDK.defaultSDK().login(this);
		idleFor(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoginDialog);
		// An empty form stops at a toast and sends nothing to the game.
		click(dialog, 2);
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		type(dialog, 0, "adult");
		type(dialog, 1, "wrong");
		click(dialog, 2);
		// A wrong password comes back from the server as a toast and leaves the dialog open for
		// another try.
		await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		type(dialog, 1, "123456");
		click(dialog, 2);
		await(() -> !events.isEmpty());
		UserInfo user = UserInfo.getInstance();
		assertEquals(List.of("login:1001:" + user.token), events);
		assertEquals("adult", user.username);
		assertEquals("13800000001", user.phone);
		assertEquals(1, user.userType);
		assertTrue(SdkPreferences.getInstance().loggedIn);
		// In the sdk_config preferences the username is kept as typed, but the password and token
		// are kept in a form other than their raw values, and SdkPreferences reads them back as
		// the originals.
		SharedPreferences stored = activity.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
		assertEquals("adult", stored.getString("username", null));
		assertNotEquals("123456", stored.getString("pwd", null));
		assertNotEquals(user.token, stored.getString("auth_token", null));
		assertEquals("123456", SdkPreferences.getPassword());
		assertEquals(user.token, SdkPreferences.getAuthToken());

		// With the user kept, a second login reaches onLoginSuccess without anything being typed.
		events.clear();
		GameSDK.defaultSDK().login(this);
		await(() -> !events.isEmpty());
		assertEquals("login:1001:" + user.token, events.get(0));
	}

	@Test
	public void logoutAsksThenLogsOutHalfASecondLater() {
		init();
		login("adult");
		List<String> sent = new ArrayList<>();
		// Records every c_f_c broadcast the logout sends through LightBroadcastManager.
		LightBroadcastManager.getInstance().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent.getAction());
			}
		}, new IntentFilter("c_f_c"));
		GameSDK.defaultSDK().logout();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出当前账号吗？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running only the tasks already due clears the login flags and sends the broadcast, but
		// onLogout waits until 500 ms of looper time pass, and only then is the uid gone.
		idleFor(0);
		assertFalse(SdkPreferences.getInstance().loggedIn);
		assertFalse(SdkPreferences.isAutoLogin());
		assertEquals(List.of("c_f_c"), sent);
		assertFalse(events.contains("logout"));
		idleFor(500);
		assertTrue(events.contains("logout"));
		assertNull(UserInfo.getInstance().uid);
	}
}
