/*
 * Callback with two outcomes: a Uri result or a dismissal.
 */
package com.c3733.sdk.core;

import android.net.Uri;

public interface UriCallback {

	void onDismiss();

	void onUriResult(Uri uri);
}
