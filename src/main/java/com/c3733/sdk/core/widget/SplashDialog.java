/*
 * Full-screen, non-cancelable dialog that shows the class-path "splash" image. Each show closes
 * the dialog 1.5 seconds later and then notifies the listener.
 */
package com.c3733.sdk.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.c3733.sdk.core.view.ViewFactory;

public final class SplashDialog extends Dialog implements Runnable {

	private OnSplashFinishListener listener;

	public SplashDialog(Activity activity, OnSplashFinishListener listener) {
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.listener = listener;
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageBitmap(ViewFactory.loadImage("splash"));
		setContentView(image);
		setCancelable(false);
	}

	@Override
	public void show() {
		super.show();
		// The delayed run is posted to the main looper because dismiss must happen on the UI
		// thread.
		new Handler(Looper.getMainLooper()).postDelayed(this, 1500);
	}

	@Override
	public void run() {
		dismiss();
		// Runs after dismiss, so the listener sees the splash already closed.
		listener.onFinish();
	}
}
