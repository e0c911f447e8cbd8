/*
 * Builds filled rounded-rectangle backgrounds with a 4 dp corner radius, singly or as a
 * pressed/normal selector.
 */
package com.c3733.sdk.core.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class RoundRectDrawables {

	public static Drawable createDrawable(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(DisplayUtils.dp2px(4));
		return drawable;
	}

	public static Drawable createSelector(int normal, int pressed) {
		StateListDrawable selector = new StateListDrawable();
		// StateListDrawable uses the first state set that matches. The pressed entry therefore
		// comes first, and the empty set, which matches every state, must come last as the
		// fallback.
		selector.addState(new int[] {android.R.attr.state_pressed}, createDrawable(pressed));
		selector.addState(new int[0], createDrawable(normal));
		return selector;
	}
}
