/*
 * ListView with a pull-to-refresh gesture. After enableRefresh and setReloadListener, a downward
 * drag past 60 dp while the list is at its top fires onReload once. The refreshing flag stays set
 * until the owner calls finishRefresh.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import com.c3733.sdk.core.util.DisplayUtils;

public final class CouponListView extends ListView {

	private ReloadListener reloadListener;
	private boolean refreshEnabled;
	private boolean refreshing;
	private float downY;

	public CouponListView(Context c) {
		super(c);
	}

	public void enableRefresh() {
		refreshEnabled = true;
	}

	public void setReloadListener(ReloadListener listener) {
		reloadListener = listener;
	}

	public void finishRefresh() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The down position is the reference for measuring the drag distance.
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing
				&& reloadListener != null && !canScrollVertically(-1)
				&& event.getY() - downY > DisplayUtils.dp2px(60)) {
			// Set before calling the listener so the following move events of the same drag do not
			// fire again. For example, at density 1 a drag from y 0 to 1000 passes the 60 px
			// threshold only once.
			refreshing = true;
			reloadListener.onReload();
		}
		// The event is always passed on, so normal scrolling and clicks keep working during the
		// gesture.
		return super.onTouchEvent(event);
	}
}
