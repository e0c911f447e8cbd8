/*
 * Static helpers that forward init results to the core API's init listener and read the version of
 * a locally stored update library. The update version comes from JSON in files/update/properties
 * under the app's private files directory.
 */
package com.c3733.sdk.utils;

import android.content.Context;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.util.ErrorLogger;
import com.c3733.sdk.core.util.ResourceUtils;
import com.c3733.sdk.entity.Version;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;

public final class SDKUtil {

	public static void initSuccess() {
		// Requires initListener to be set on the core API, or the call throws.
		CoreApi.getCoreApi().initListener.onInitSuccess();
	}

	public static void initFailure(String msg) {
		CoreApi.getCoreApi().initListener.onInitFailure(msg);
	}

	// The version of the update library in files/update/properties, or null when there is none.
	public static Version getUpdateLibVersion(Context context) {
		File file = new File(context.getFilesDir(), "update/properties");
		// A missing file means no update library, so null is returned without logging.
		if (!file.exists()) {
			return null;
		}
		try {
			Version version = new Version();
			// ResourceUtils.read closes the stream on success. Read or parse failures land in the
			// catch and give null.
			version.parseVersion(new JSONObject(ResourceUtils.read(new FileInputStream(file))));
			return version;
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
