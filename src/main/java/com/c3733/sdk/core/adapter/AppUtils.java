/*
 * Small helpers for the list adapters: gift claim flags stored as booleans under 'gift_' plus the
 * id in the 'sdk_config' preferences, the package-scoped broadcast action that refreshes coupons,
 * and short toasts. All except getRefreshAction use the application context that GameSDK.init
 * stored.
 */
package com.c3733.sdk.core.adapter;

import android.content.Context;
import android.widget.Toast;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.utils.PreferenceHelper;

public final class AppUtils {

	public static boolean isClaimed(String giftId) {
		return PreferenceHelper.readBoolean(GameSDK.defaultSDK().getContext(), "sdk_config", "gift_" + giftId, false);
	}

	public static void setClaimed(String giftId) {
		PreferenceHelper.write(GameSDK.defaultSDK().getContext(), "sdk_config", "gift_" + giftId, true);
	}

	public static String getRefreshAction(Context context) {
		return context.getPackageName() + ".coupon.refresh";
	}

	public static void showToast(String msg) {
		Toast.makeText(GameSDK.defaultSDK().getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
