/*
 * Checks GameSDK.init from the game's side: a good start shows the SplashDialog, loads the game
 * config into SdkPreferences and reports success only once the splash has closed, while a start
 * with no server reports a failure message.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.widget.SplashDialog;
import com.c3733.stub.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class InitTest extends SdkTestBase {

	@Test
	public void initSucceedsOnlyOnceTheSplashClosesWithTheConfigLoaded() {
		GameSDK.defaultSDK().init(activity, this);
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof SplashDialog && splash.isShowing());
		// CoreApi marks init done before the game hears of it; onInitSuccess comes only after 1500
		// ms of looper time let the splash close.
		await(() -> CoreApi.getCoreApi().initSucceeded);
		assertEquals(List.of(), events);
		idleFor(1500);
		assertEquals(List.of("init"), events);
		assertFalse(splash.isShowing());
		assertEquals("20001234", SdkPreferences.getInstance().gameId);
		assertEquals(2, SdkPreferences.getInstance().requireBind);
	}

	@Test
	public void initFailsWithAMessageWhenTheServerIsDown() {
		// With no server listening, the init request fails.
		PlatformServer.stop();
		GameSDK.defaultSDK().init(activity, this);
		await(() -> !events.isEmpty());
		assertTrue(events.get(0), events.get(0).matches("initFailure:.+"));
	}
}
