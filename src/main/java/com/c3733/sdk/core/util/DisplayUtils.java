/*
 * Reads screen size and density from the SDK's application context and converts dp to px. Every
 * call fetches fresh metrics, so values follow configuration changes.
 */
package com.c3733.sdk.core.util;

import android.util.DisplayMetrics;

import com.c3733.sdk.GameSDK;

public final class DisplayUtils {

	private static DisplayMetrics metrics() {
		return GameSDK.defaultSDK().getContext().getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	public static int dp2px(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
		// 1.5 gives 15.5, which becomes 15.
		return (int) (dp * metrics().density + 0.5f);
	}
}
