/*
 * Starts PaymentActivity from the stored activity through ActivityUtils; as a Runnable, the launch
 * can be scheduled as a task.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.ui.pay.PaymentActivity;
import com.c3733.sdk.core.util.ActivityUtils;

final class PaymentLauncher implements Runnable {

	private CoreApi api;
	private Activity activity;

	PaymentLauncher(CoreApi api, Activity activity) {
		this.api = api;
		this.activity = activity;
	}

	@Override
	public final void run() {
		ActivityUtils.startActivity(activity, PaymentActivity.class);
	}
}
