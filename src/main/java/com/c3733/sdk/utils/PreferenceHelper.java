/*
 * Reads and writes single values in named private SharedPreferences files. Each call opens the
 * file by name, and writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

	private static SharedPreferences prefs(Context context, String file) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static void write(Context context, String file, String key, int value) {
		prefs(context, file).edit().putInt(key, value).apply();
	}

	public static void write(Context context, String file, String key, boolean value) {
		prefs(context, file).edit().putBoolean(key, value).apply();
	}

	public static void write(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(key, value).apply();
	}

	public static int readInt(Context context, String file, String key) {
		// A missing key reads as 0.
		return readInt(context, file, key, 0);
	}

	public static int readInt(Context context, String file, String key, int defValue) {
		return prefs(context, file).getInt(key, defValue);
	}

	public static String readString(Context context, String file, String key) {
		// A missing key reads as an empty string.
		return readString(context, file, key, "");
	}

	public static String readString(Context context, String file, String key, String defValue) {
		return prefs(context, file).getString(key, defValue);
	}

	public static boolean readBoolean(Context context, String file, String key, boolean defValue) {
		return prefs(context, file).getBoolean(key, defValue);
	}

	public static void remove(Context context, String file, String key) {
		prefs(context, file).edit().remove(key).apply();
	}
}
