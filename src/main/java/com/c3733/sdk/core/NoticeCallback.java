/*
 * Handles the notice reply by showing up to two NoticeDialogs, one for the 'activity' object and
 * one for 'toutiao'. Each is shown only if the server sent it and SdkPreferences allows it today.
 * Both appear on the activity that CoreApi holds, and each gets its own shown-listener.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;
import com.c3733.sdk.core.widget.dialog.NoticeDialog;

import org.json.JSONObject;

final class NoticeCallback extends JsonCallback {

	@Override
	public final void onSuccess(HttpResponse response) {
		JSONObject notice = response.getJsonObject("activity");
		if (notice != null && SdkPreferences.shouldShowActivityToday()) {
			new NoticeDialog(CoreApi.getCoreApi().activity, notice.optString("title"),
					notice.optString("content"), new ActivityShownListener()).show();
		}
		notice = response.getJsonObject("toutiao");
		if (notice != null && SdkPreferences.shouldShowTouTiaoToday()) {
			new NoticeDialog(CoreApi.getCoreApi().activity, notice.optString("title"),
					notice.optString("content"), new TouTiaoShownListener()).show();
		}
	}
}
