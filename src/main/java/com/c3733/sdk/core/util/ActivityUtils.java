/*
 * Starts an activity of the given class from another activity, using an explicit intent with no
 * extras.
 */
package com.c3733.sdk.core.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {

	public static void startActivity(Activity activity, Class<? extends Activity> cls) {
		activity.startActivity(new Intent(activity, cls));
	}
}
