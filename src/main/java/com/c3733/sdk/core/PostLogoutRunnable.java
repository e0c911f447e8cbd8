/*
 * Delayed step of PostLogoutCallback that calls CoreApi.logout on the main thread.
 */
package com.c3733.sdk.core;

final class PostLogoutRunnable implements Runnable {

	private PostLogoutCallback owner;

	PostLogoutRunnable(PostLogoutCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CoreApi.getCoreApi().logout();
	}
}
