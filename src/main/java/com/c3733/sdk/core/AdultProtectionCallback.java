/*
 * Handles the server's play-restriction response, where a forced notice takes priority over the
 * underage path. The underage path starts play-time tracking and shows a notice the player must
 * acknowledge. Either dialog appears only while the current activity exists and is not finishing.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;
import com.c3733.sdk.core.model.ForceDialogInfo;
import com.c3733.sdk.core.monitor.PlayTimeTracker;
import com.c3733.sdk.core.widget.dialog.TipDialog;

final class AdultProtectionCallback extends JsonCallback {

	@Override
	public final void onSuccess(HttpResponse response) {
		ForceDialogInfo forceDialog = new ForceDialogInfo(response);
		if (forceDialog.isForce()) {
			Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
			if (activity != null && !activity.isFinishing()) {
				CoreApi.showForceDialog("提示", forceDialog.getForceMessage(), true);
			}
		} else if (forceDialog.isUnderage()) {
			// Tracking starts even when no activity is available to show the notice.
			PlayTimeTracker.getInstance().start();
			Activity activity = (Activity) GameSDK.defaultSDK().getActivityContext();
			if (activity != null && !activity.isFinishing()) {
				TipDialog alertDialog = new TipDialog(activity);
				alertDialog.setTitle("未成年玩家保护须知");
				// Back and outside touches can't close it, so the player has to press the button,
				// which only dismisses the dialog.
				alertDialog.setCancelable(false);
				alertDialog.setMessage(forceDialog.getUnderageNotice());
				alertDialog.setPositiveButton("我知道了", new DismissClickListener(this));
				alertDialog.show();
			}
		}
	}
}
