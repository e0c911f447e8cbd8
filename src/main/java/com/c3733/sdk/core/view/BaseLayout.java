/*
 * Base for code-built RelativeLayout screens. The constructor runs initViews, initListeners and
 * initData in that order, so subclasses create views before wiring them and wire them before
 * loading data. Because these run inside the super constructor, subclass field initialisers have
 * not run yet when they are called.
 */
package com.c3733.sdk.core.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.util.DisplayUtils;

public abstract class BaseLayout extends RelativeLayout implements View.OnClickListener {

	public BaseLayout(Context c) {
		super(c);
		initViews(c);
		initListeners();
		initData(c);
	}

	protected abstract void initViews(Context c);

	protected abstract void initListeners();

	protected abstract void initData(Context c);

	// Scales a size of a 750-wide design to the screen's shorter side.
	public int getPixelWith750(int px) {
		// Multiplies before dividing to keep precision. On a 1080x1920 screen, 100 becomes 100 *
		// 1080 / 750 = 144.
		return px * Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()) / 750;
	}
}
