/*
 * Tests the exit flow. A logged-in user without a phone is first shown a BindPhoneDialog, and
 * moving past it reveals the exit confirmation. Cancelling the confirmation records no event. A
 * second exit while logged out reuses the same confirmation, and confirming it records "exit".
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.ui.floatview.dialog.BindPhoneDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ExitTest extends SdkTestBase {

	@Test
	public void exitAsksUsersWithoutAPhoneToBindThenConfirms() {
		init();
		login("nophone");
		// Clears the cached exit dialog so this test starts with a new one.
		CoreApi.getCoreApi().exitDialog = null;
		GameSDK.defaultSDK().exit(activity, this);
		idleFor(0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
		// Uses the first control of the bind prompt, after which the exit confirmation is
		// expected.
		click(ShadowDialog.getLatestDialog(), 0);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出游戏吗？", shadowOf(exit).getMessage());
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(exit.isShowing());
		assertEquals(List.of(), events);

		// With the user logged out, exit skips the bind prompt and shows the cached confirmation
		// directly.
		SdkPreferences.getInstance().loggedIn = false;
		GameSDK.defaultSDK().exit(activity, this);
		idleFor(0);
		// assertSame checks that the dialog instance is reused and not rebuilt.
		assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals(List.of("exit"), events);
	}
}
