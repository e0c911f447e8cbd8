/*
 * Robolectric tests for age protection after login. An unverified or guest login must get a
 * non-cancelable forced dialog, and confirming it opens a float panel that must be closed.
 * Afterwards the unverified user is logged out with auto-login cleared, a logout event following
 * 500 ms later. The guest is logged out without that event and keeps auto-login. A minor sees a
 * notice first and is forced only after play time passes the limit.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.ui.floatview.dialog.FloatDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AdultProtectionTest extends SdkTestBase {

	/**
	 * Message of the forced dialog that blocks play.
	 */
	private static final String FORCE_MSG = "根据防沉迷规定，当前无法进入游戏";

	private static void awaitAlert(String message) {
		// Waits until the newest alert dialog is both showing and carrying the expected message.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing() && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	/** Confirms the forced dialog and closes the float panel it opens. */
	private static void confirmForcedDialogAndClosePanel() {
		AlertDialog force = ShadowAlertDialog.getLatestAlertDialog();
		// The forced dialog must not be cancelable, so only its button can close it.
		assertFalse(shadowOf(force).isCancelable());
		force.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel instanceof FloatDialog && !shadowOf(panel).isCancelable());
		((ViewGroup) field(panel, 0)).getChildAt(3).performClick();
		idleFor(0);
		assertFalse(panel.isShowing());
	}

	@Test
	public void unverifiedUserIsForcedThroughThePanelToLogout() {
		init();
		login("unverified");
		awaitAlert(FORCE_MSG);
		confirmForcedDialogAndClosePanel();
		assertFalse(SdkPreferences.getInstance().loggedIn);
		assertFalse(SdkPreferences.isAutoLogin());
		// The logout event is posted with a delay, so it must be absent now and present after 500
		// ms.
		assertFalse(events.contains("logout"));
		idleFor(500);
		assertTrue(events.contains("logout"));

		events.clear();
		login("guest");
		awaitAlert(FORCE_MSG);
		confirmForcedDialogAndClosePanel();
		idleFor(500);
		assertFalse(SdkPreferences.getInstance().loggedIn);
		// A guest keeps auto-login, unlike the unverified user above, and gets no logout event.
		assertTrue(SdkPreferences.isAutoLogin());
		assertFalse(events.contains("logout"));
	}

	@Test
	public void minorSeesTheNoticeThenIsForcedOncePlayTimePassesTheLimit() {
		init();
		login("minor");
		awaitAlert("未成年人每日游戏时间受限");
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("未成年玩家保护须知", shadowOf(notice).getTitle());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertFalse(notice.isShowing());
		long start = SystemClock.uptimeMillis();
		// The minor's limit is 600 s: the first 5-minute report passes, the second forces.
		await(() -> {
			idleFor(60 * 1000);
			return ShadowAlertDialog.getLatestAlertDialog() != notice;
		});
		assertEquals(FORCE_MSG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// At least ten minutes must have passed, matching the 600 s limit checked on the second
		// report.
		assertTrue(SystemClock.uptimeMillis() - start >= 10 * 60 * 1000);
	}
}
