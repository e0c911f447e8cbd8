/*
 * ListView that measures itself tall enough for all of its rows, so it can sit inside another
 * scrolling container without scrolling on its own.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.widget.ListView;

public final class StrategyListView extends ListView {

	public StrategyListView(Context c) {
		super(c);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
		// largest size that fits. AT_MOST with that size makes the list report its full content
		// height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
