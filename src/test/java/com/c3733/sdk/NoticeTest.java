/*
 * Checks the notices shown after login: each NoticeDialog has a check box, and ticking it before
 * confirming keeps that notice away on the next login, while an unticked one shows again.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.c3733.sdk.core.widget.dialog.NoticeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class NoticeTest extends SdkTestBase {

	/**
	 * Titles of the NoticeDialogs still on screen, in the order they were shown; dismissed ones
	 * are left out.
	 */
	private static List<String> showingNotices() {
		List<String> titles = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof NoticeDialog && dialog.isShowing()) {
				titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
			}
		}
		return titles;
	}

	@Test
	public void aTickedNoticeStaysHiddenForTheDayAnUntickedOneComesBack() {
		init();
		// Wipes the stored sdk_config preferences so that no saved mark keeps the notices from
		// this login.
		activity.getSharedPreferences("sdk_config", Context.MODE_PRIVATE).edit().clear().commit();
		login("adult");
		await(() -> showingNotices().size() == 2);
		assertEquals(List.of("开服活动", "版本更新"), showingNotices());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				// Ticks the box only on the first notice, then confirms each one.
				find(dialog.getWindow().getDecorView(), CheckBox.class).get(0).setChecked("开服活动".equals(
						shadowOf((AlertDialog) dialog).getTitle().toString()));
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			}
		}
		idleFor(0);
		assertEquals(List.of(), showingNotices());
		GameSDK.defaultSDK().login(this);
		await(() -> showingNotices().size() == 1);
		// Extra looper time gives a late second notice the chance to appear, so the single title
		// seen is final.
		idleFor(100);
		assertEquals(List.of("版本更新"), showingNotices());
	}
}
