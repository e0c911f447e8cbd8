/*
 * After a normal init, checks how SdkPreferences loads config, keeps positions, passwords and
 * first-login state, and how the update library version, VersionProperties and ConfigValues.scaled
 * are read.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.c3733.sdk.core.ConfigValues;
import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.VersionProperties;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.util.DisplayUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class SettingsTest extends SdkTestBase {

	@Test
	public void settingsVersionAndConfigFollowTheirRules() throws Exception {
		init();
		SdkPreferences prefs = SdkPreferences.getInstance();
		// A null response leaves the game id that init loaded in place.
		SdkPreferences.loadConfig(null);
		assertEquals("20001234", prefs.gameId);
		// illegal:2 leaves the flag off and illegal:1 turns it on; whether the version counts as
		// supported changes with the game id given.
		SdkPreferences.loadConfig(new HttpResponse(new JSONObject("{data:{game_id:'20005001',illegal:2,config:{}}}")));
		assertFalse(prefs.illegal);
		assertFalse(prefs.isSupportedVersion());
		SdkPreferences.loadConfig(new HttpResponse(new JSONObject("{data:{game_id:'20005000',illegal:1,config:{}}}")));
		assertTrue(prefs.illegal);
		assertTrue(prefs.isSupportedVersion());

		int width = DisplayUtils.getScreenWidth();
		int height = DisplayUtils.getScreenHeight();
		// With true, the default sits at the left edge 90 dp above mid-height; with false, a
		// quarter of the way across the top. A saved position replaces the default for its flag.
		assertArrayEquals(new int[] {0, height / 2 - DisplayUtils.dp2px(90)}, SdkPreferences.getPosition(true));
		assertArrayEquals(new int[] {width / 4, 0}, SdkPreferences.getPosition(false));
		SdkPreferences.savePosition(5, 6, true);
		assertArrayEquals(new int[] {5, 6}, SdkPreferences.getPosition(true));
		assertArrayEquals(new int[] {0, height / 3}, SdkPreferences.getToolPosition(true));
		assertArrayEquals(new int[] {width / 5, 0}, SdkPreferences.getToolPosition(false));

		SharedPreferences stored = activity.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
		SdkPreferences.savePassword("secret");
		assertNotEquals("secret", stored.getString("pwd", null));
		assertEquals("secret", SdkPreferences.getPassword());
		// A stored password that cannot be read back gives an empty string, and its key is
		// removed.
		stored.edit().putString("pwd", "broken").commit();
		assertEquals("", SdkPreferences.getPassword());
		assertFalse(stored.contains("pwd"));
		assertEquals(SdkPreferences.getUuid(), SdkPreferences.getUuid());

		// Of four calls in a row, only the first and the fourth report a first login.
		assertEquals(List.of(true, false, false, true), List.of(SdkPreferences.checkFirstLogin(),
				SdkPreferences.checkFirstLogin(), SdkPreferences.checkFirstLogin(), SdkPreferences.checkFirstLogin()));

		assertNull(prefs.getUpdateLibVersion());
		// This version is read as JSON from files/update/properties and is null while that file is
		// missing.
		File file = new File(activity.getFilesDir(), "update/properties");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "{version_code:7,version_name:'1.7'}".getBytes());
		assertEquals(7, prefs.getUpdateLibVersion().versionCode);

		assertEquals(1, VersionProperties.getInstance().versionCode);
		assertEquals("1.0.0", VersionProperties.getInstance().versionName);

		ConfigValues values = ConfigValues.getInstance();
		values.ratio = 0.5;
		// scaled does not just multiply by ratio: at 0.5 it returns 3 unchanged, and at 1.5 it
		// returns 1.5.
		assertEquals(3, values.scaled(3), 0);
		values.ratio = 1.5;
		assertEquals(1.5, values.scaled(3), 0);
	}
}
