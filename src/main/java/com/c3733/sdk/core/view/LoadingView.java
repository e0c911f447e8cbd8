/*
 * Draws a spinning 270-degree arc for loading states. start posts the view itself as a Runnable.
 * Each run advances the angle, redraws and reposts while running is true. stop clears the flag and
 * removes any pending post.
 */
package com.c3733.sdk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class LoadingView extends View implements Runnable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean running;
	private int angle;

	public LoadingView(Context c) {
		super(c);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void start() {
		// The flag check prevents a second start from posting a second animation loop.
		if (!running) {
			running = true;
			post(this);
		}
	}

	public void stop() {
		running = false;
		removeCallbacks(this);
	}

	@Override
	public void run() {
		// The arc moves 30 degrees every 80 ms, so a full turn takes 12 steps, about 960 ms.
		angle = (angle + 30) % 360;
		invalidate();
		if (running) {
			postDelayed(this, 80);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the shorter side, so a 200x100 view draws a circle of radius
		// 25 around its center.
		float r = Math.min(getWidth(), getHeight()) / 4f;
		canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r,
				angle, 270, false, paint);
	}
}
