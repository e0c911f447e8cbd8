/*
 * Broadcast receiver that calls refresh on the Refresher given at construction for every intent it
 * receives, without reading the intent.
 */
package com.c3733.sdk.core.ui.refresh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CloseReceiver extends BroadcastReceiver
{
	private Refresher target;
	public CloseReceiver(Refresher target)
	{
		this.target = target;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		target.refresh();
	}
}
