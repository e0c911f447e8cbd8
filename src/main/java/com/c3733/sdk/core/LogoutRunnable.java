/*
 * Delayed step of LogoutClickListener that calls CoreApi.logout on the main thread.
 */
package com.c3733.sdk.core;

final class LogoutRunnable implements Runnable {

	private LogoutClickListener owner;

	LogoutRunnable(LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CoreApi.getCoreApi().logout();
	}
}
