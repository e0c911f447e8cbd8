/*
 * Panel dialog with four tab buttons above a fixed-height page area. The first three tabs swap in
 * a new coupon, gift or activity-guide view, and the last one closes the panel; it opens on
 * coupons. show(boolean) registers a CloseReceiver built on this dialog for the 'c_f_c' action.
 * Dismissing unregisters it and notifies the optional DialogCallback.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.c3733.sdk.core.ui.floatview.view.ActivityGuideView;
import com.c3733.sdk.core.ui.floatview.view.CouponView;
import com.c3733.sdk.core.ui.floatview.view.GiftView;
import com.c3733.sdk.core.ui.floatview.view.PanelListener;
import com.c3733.sdk.core.ui.refresh.CloseReceiver;
import com.c3733.sdk.core.ui.refresh.Refresher;
import com.c3733.sdk.core.util.DisplayUtils;
import com.c3733.sdk.core.view.ViewFactory;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.core.widget.dialog.DialogCallback;
import com.c3733.sdk.utils.LightBroadcastManager;

public final class FloatDialog extends BaseDialog implements PanelListener, Refresher, View.OnClickListener,
		DialogInterface.OnDismissListener {

	private final CloseReceiver receiver = new CloseReceiver(this);
	private final Context context;
	private DialogCallback callback;
	private LinearLayout tabs;
	private FrameLayout page;

	public FloatDialog(Context c) {
		super(c);
		context = c;
		LinearLayout root = new LinearLayout(c);
		root.setOrientation(LinearLayout.VERTICAL);
		tabs = new LinearLayout(c);
		for (String name : new String[] {"代金券", "礼包", "活动攻略", "关闭"}) {
			tabs.addView(ViewFactory.createButton(c, name, this), new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		}
		root.addView(tabs);
		page = new FrameLayout(c);
		// 360 dp converted to pixels, so the page area keeps the same physical height on every
		// screen.
		root.addView(page, MATCH_PARENT, DisplayUtils.dp2px(360));
		setContentView(root);
		setOnDismissListener(this);
		showPage(new CouponView(c, this));
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * Use this instead of plain show(), which would skip registering the receiver that onDismiss
	 * unregisters.
	 */
	public void show(boolean cancelable) {
		setCancelable(cancelable);
		LightBroadcastManager.getInstance().registerReceiver(receiver, new IntentFilter("c_f_c"));
		show();
	}

	private void showPage(View view) {
		page.removeAllViews();
		page.addView(view);
	}

	@Override
	public void onClick(View v) {
		// The tab's position picks the page, and a new view is built on every click. Index 3, the
		// close tab, and any view not in tabs both fall to the default case.
		switch (tabs.indexOfChild(v)) {
			case 0:
				showPage(new CouponView(context, this));
				break;
			case 1:
				showPage(new GiftView(context));
				break;
			case 2:
				showPage(new ActivityGuideView(context, this));
				break;
			default:
				close();
		}
	}

	@Override
	public void goBack() {
		close();
	}

	@Override
	public void refresh() {
		// Both Refresher.refresh and PanelListener.goBack simply close the panel.
		close();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		LightBroadcastManager.getInstance().unregisterReceiver(receiver);
		if (callback != null) {
			callback.onFinish();
		}
	}
}
