/*
 * Counts down one tick per second on the main thread and reports each remaining value to a single
 * listener. start cancels any pending tick before restarting, so only one countdown runs at a
 * time.
 */
package com.c3733.sdk.core.monitor;

import android.os.Handler;
import android.os.Looper;

public final class CountdownManager implements Runnable {

	private final static CountdownManager instance = new CountdownManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Listener listener;
	private int left;

	public interface Listener {
		void onTick(int left);
	}

	private CountdownManager() {}

	public static CountdownManager getInstance() {
		return instance;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void start(int seconds) {
		handler.removeCallbacks(this);
		left = seconds;
		run();
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onTick(left);
		}
		// Post-decrement: start(60) reports 60 down to 0, which is 61 ticks, and after reporting 0
		// the test 0 > 0 fails, so nothing more is posted.
		if (left-- > 0) {
			handler.postDelayed(this, 1000);
		}
	}
}
