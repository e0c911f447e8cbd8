/*
 * In-process broadcast bus. Receivers register with an IntentFilter, and sendBroadcast queues
 * delivery on the main thread. Delivery then calls every receiver whose filter lists the intent's
 * action, passing the SDK's application context. Registration is synchronized, so receivers may be
 * added or removed from any thread, including from inside onReceive.
 */
package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.GameSDK;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LightBroadcastManager {

	private final static LightBroadcastManager instance = new LightBroadcastManager();
	/**
	 * Insertion order decides delivery order. Registering the same receiver again replaces its
	 * filter without moving it.
	 */
	private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

	public static LightBroadcastManager getInstance() {
		return instance;
	}

	public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.put(receiver, filter);
	}

	public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
		receivers.remove(receiver);
	}

	public void sendBroadcast(Intent intent) {
		// Delivery is always deferred, even when the caller is already on the main thread, so the
		// receivers run after the current message finishes.
		new Handler(Looper.getMainLooper()).post(new BroadcastTask(this, intent));
	}

	final void deliver(Intent intent) {
		Map<BroadcastReceiver, IntentFilter> copy;
		synchronized (this) {
			// Copying under the lock lets receivers register or unregister during delivery without
			// a ConcurrentModificationException. A receiver removed during delivery can still get
			// the current intent.
			copy = new LinkedHashMap<>(receivers);
		}
		for (Map.Entry<BroadcastReceiver, IntentFilter> entry : copy.entrySet()) {
			// Only the action is compared. Categories, data and other filter fields are ignored.
			if (entry.getValue().hasAction(intent.getAction())) {
				entry.getKey().onReceive(GameSDK.defaultSDK().getContext(), intent);
			}
		}
	}
}
