/*
 * Treats a package as installed exactly when DeviceIdentity can read its version code, meaning the
 * code is not -1.
 */
package com.c3733.sdk.core.util;

import android.content.Context;

public final class PackageUtils {

	public static boolean isInstalled(Context context, String packageName) {
		return DeviceIdentity.getVersionCode(context, packageName) != -1;
	}
}
