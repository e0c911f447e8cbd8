/*
 * Reports play time every 300 seconds while running. start schedules the first report, and each
 * successful reply schedules the next one. The running flag stops repeated start calls from
 * stacking timers. A reply with force set ends the cycle and raises a non-cancelable dialog that
 * logs out. A failed request also ends it, and a later start begins again.
 */
package com.c3733.sdk.core.monitor;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.model.ForceDialogInfo;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.net.HttpResponse;
import com.c3733.sdk.core.net.JsonCallback;

public final class PlayTimeTracker extends JsonCallback implements Runnable {

	private final static PlayTimeTracker instance = new PlayTimeTracker();
	private final static int PERIOD_SECONDS = 300;
	private boolean running;

	private PlayTimeTracker() {}

	public static PlayTimeTracker getInstance() {
		return instance;
	}

	public void start() {
		if (!running) {
			running = true;
			schedule();
		}
	}

	private void schedule() {
		// 300 * 1000L keeps the arithmetic in long and gives a 300000 ms delay.
		new Handler(Looper.getMainLooper()).postDelayed(this, PERIOD_SECONDS * 1000L);
	}

	@Override
	public void run() {
		DataReporter.reportPlayTime(PERIOD_SECONDS, this);
	}

	@Override
	public void onSuccess(HttpResponse response) {
		ForceDialogInfo info = new ForceDialogInfo(response);
		if (info.isForce()) {
			running = false;
			CoreApi.showForceDialog("提示", info.getForceMessage(), true);
		} else {
			schedule();
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		super.onFailure(code, msg);
		running = false;
	}
}
