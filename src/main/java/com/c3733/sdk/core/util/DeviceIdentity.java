/*
 * Collects device and install details: a random UUID, the first network hardware address, today's
 * date and an installed package's version code. Failures are absorbed and return fallback values,
 * "" for the address and -1 for the version, so callers never see an exception.
 */
package com.c3733.sdk.core.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class DeviceIdentity {

	public static String createUuid(Context context) {
		// Returns a new random value on every call and does not use the context, so it is not
		// stable across calls.
		return UUID.randomUUID().toString();
	}

	// The first hardware address found, or "" when there is none.
	public static String readMacAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				// Interfaces without a hardware address, or with an empty one, are skipped.
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						// Each byte is written as two lowercase hex digits joined by colons, for
						// example bytes 0x0A and 0xFF give "0a:ff".
						sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return sb.toString();
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return "";
	}

	public static String today() {
		// Locale.US keeps the digits ASCII whatever the device language is.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	// -1 when the package is not installed.
	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			return -1;
		}
	}
}
