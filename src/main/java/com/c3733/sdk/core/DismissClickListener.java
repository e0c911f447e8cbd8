/*
 * Button handler for the underage notice in AdultProtectionCallback; pressing it just dismisses
 * the dialog.
 */
package com.c3733.sdk.core;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	private AdultProtectionCallback owner;

	DismissClickListener(AdultProtectionCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
