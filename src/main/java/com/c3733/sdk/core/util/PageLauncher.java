/*
 * Opens a platform web page, whose URL DataReporter builds from a type and a parameter, in
 * whatever app handles VIEW intents.
 */
package com.c3733.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.c3733.sdk.core.net.DataReporter;

public final class PageLauncher {

	public static void open(Context context, int type, String param) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DataReporter.pageUrl(type, param)));
		// NEW_TASK lets a context that is not an activity start the page.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
