/*
 * Writes errors and debug values to the Android log under one shared tag.
 */
package com.c3733.sdk.core.util;

import android.util.Log;

public final class ErrorLogger {

	private final static String TAG = "GameSDK";

	public static void log(Throwable e) {
		// String.valueOf turns a null exception message into the text "null", which Log.e accepts.
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}

	public static void debug(String msg, String value) {
		Log.d(TAG, msg + ": " + value);
	}
}
