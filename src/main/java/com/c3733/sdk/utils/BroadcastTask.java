/*
 * Runnable that hands one intent to LightBroadcastManager.deliver when the main thread runs it.
 */
package com.c3733.sdk.utils;

import android.content.Intent;

final class BroadcastTask implements Runnable {

	private LightBroadcastManager owner;
	private Intent intent;

	BroadcastTask(LightBroadcastManager owner, Intent intent) {
		this.owner = owner;
		this.intent = intent;
	}

	@Override
	public final void run() {
		owner.deliver(intent);
	}
}
