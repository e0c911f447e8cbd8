/*
 * Robolectric tests for the float panel and its pages. The panel switches pages through its tab
 * row and closes on the "c_f_c" broadcast. Coupons show a retry message when the server is down
 * and can be claimed and reloaded by pulling, and the back image and banner work. Gifts list
 * unclaimed items first and remember claims. The guide page fills its VIP and strategy lists. The
 * test class itself acts as PanelListener and DialogCallback and records callbacks in events.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.net.bean.GiftItem;
import com.c3733.sdk.core.ui.floatview.dialog.FloatDialog;
import com.c3733.sdk.core.ui.floatview.view.ActivityGuideView;
import com.c3733.sdk.core.ui.floatview.view.CouponView;
import com.c3733.sdk.core.ui.floatview.view.GiftView;
import com.c3733.sdk.core.ui.floatview.view.PanelListener;
import com.c3733.sdk.core.widget.BannerView;
import com.c3733.sdk.core.widget.StrategyListView;
import com.c3733.sdk.core.widget.dialog.DialogCallback;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.stub.PlatformServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FloatPanelTest extends SdkTestBase implements PanelListener, DialogCallback {

	@Override
	public void goBack() {
		events.add("back");
	}

	@Override
	public void onFinish() {
		events.add("finish");
	}

	/**
	 * Returns the text of the first widget of the given type in the row view the adapter builds
	 * for that position.
	 */
	private static String row(ListView list, int position, Class<? extends TextView> type) {
		return find(list.getAdapter().getView(position, null, list), type).get(0).getText().toString();
	}

	@Test
	public void panelSwitchesPagesAndClosesOnLogout() {
		init();
		FloatDialog panel = new FloatDialog(activity);
		panel.setCallback(this);
		panel.show(true);
		// The panel's second field holds the current page as its first child.
		ViewGroup page = (ViewGroup) field(panel, 1);
		assertTrue(page.getChildAt(0) instanceof CouponView);
		((ViewGroup) field(panel, 0)).getChildAt(1).performClick();
		assertTrue(page.getChildAt(0) instanceof GiftView);
		((ViewGroup) field(panel, 0)).getChildAt(2).performClick();
		assertTrue(page.getChildAt(0) instanceof ActivityGuideView);
		// The broadcast closes the panel and fires its finish callback.
		LightBroadcastManager.getInstance().sendBroadcast(new Intent("c_f_c"));
		idleFor(0);
		assertFalse(panel.isShowing());
		assertEquals(List.of("finish"), events);
	}

	@Test
	public void couponsClaimReloadRetryAndOpenTheBanner() {
		init();
		// Stopping the stub server makes the first coupon load fail.
		PlatformServer.stop();
		CouponView view = new CouponView(activity, this);
		activity.setContentView(view);
		TextView retry = find(view, TextView.class).get(1);
		await(() -> retry.getVisibility() == View.VISIBLE);
		// The retry text is the latest toast followed by a retry hint on a second line.
		assertEquals(ShadowToast.getTextOfLatestToast() + "\n点击重试", retry.getText().toString());
		PlatformServer.start();
		login("adult");
		retry.performClick();
		ListView list = find(view, ListView.class).get(0);
		await(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("领取", row(list, 0, Button.class));
		ListAdapter before = list.getAdapter();
		find(list.getAdapter().getView(0, null, list), Button.class).get(0).performClick();
		// A claim rebuilds the adapter, so a new adapter instance signals that the list was
		// refreshed.
		await(() -> list.getAdapter() != before);
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已领取", row(list, 0, Button.class));

		ListAdapter loaded = list.getAdapter();
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
		// A 1000 px drag down from the top of the list passes the 60 dp pull threshold and
		// triggers a reload.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		await(() -> list.getAdapter() != loaded);

		// The first image in the coupon view is the back button, which calls goBack.
		find(view, ImageView.class).get(0).performClick();
		assertEquals(List.of("back"), events);
		find(view, BannerView.class).get(0).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString(), page.getDataString().contains("page?token="));
		// The banner opens a page URL carrying the token and type 12.
		assertTrue(page.getDataString().contains("&type=12&"));

		PackageInfo box = new PackageInfo();
		box.packageName = "com.a3733.gamebox";
		box.versionCode = 1153;
		shadowOf(activity.getPackageManager()).installPackage(box);
		// Once that package is installed at version 1153, a new coupon view hides its banner.
		assertEquals(View.GONE, find(new CouponView(activity, null), BannerView.class).get(0).getVisibility());
	}

	@Test
	public void giftsComeUnclaimedFirstAndStayClaimed() {
		init();
		login("adult");
		// Marks gift 2 as claimed before the list loads.
		AppUtils.setClaimed("2");
		ListView list = find(new GiftView(activity), ListView.class).get(0);
		await(() -> list.getAdapter() != null);
		// Unclaimed gifts 3 and 1 come before the claimed gift 2.
		assertEquals("3,1,2", ids(list));
		find(list.getAdapter().getView(0, null, list), Button.class).get(0).performClick();
		// Claiming the first row shows its gift code in a toast.
		await(() -> "礼包码：G3U1001".equals(ShadowToast.getTextOfLatestToast()));

		ListView again = find(new GiftView(activity), ListView.class).get(0);
		await(() -> again.getAdapter() != null);
		// With every gift now claimed, a fresh view lists them in plain id order, and the last row
		// shows as claimed.
		assertEquals("1,2,3", ids(again));
		assertEquals("已领取", row(again, 2, Button.class));
	}

	/**
	 * Joins the ids of all adapter items with commas, for example "3,1,2".
	 */
	private static String ids(ListView list) {
		String ids = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids += (i > 0 ? "," : "") + ((GiftItem) list.getAdapter().getItem(i)).id;
		}
		return ids;
	}

	@Test
	public void guideShowsVipRowsAndStrategiesUnderTheirHeadings() {
		init();
		List<StrategyListView> lists = find(new ActivityGuideView(activity, this), StrategyListView.class);
		// Waits until the VIP list has 3 rows and the strategy list has 2.
		await(() -> lists.get(0).getAdapter().getCount() == 3 && lists.get(1).getAdapter().getCount() == 2);
		// Each list's heading is the first child of the list's parent.
		assertEquals("VIP价格表", ((TextView) ((ViewGroup) lists.get(0).getParent()).getChildAt(0)).getText());
		assertTrue(row(lists.get(0), 0, TextView.class).startsWith("VIP1"));
		assertTrue(row(lists.get(1), 0, TextView.class).startsWith("新手入门"));
	}
}
