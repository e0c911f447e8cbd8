/*
 * Walks GameSDK.pay for the nophone user. The BindPhoneDialog comes first, then PaymentActivity
 * loads a web pay page, and closing that page makes the SDK check the order and tell the game
 * paySuccess or payCancel. Bind dialog fields are reached by index: 0 closes the dialog, 1 is the
 * phone, 2 the code, 3 sends the code and 4 submits.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.ui.floatview.dialog.BindPhoneDialog;
import com.c3733.sdk.core.ui.pay.PaymentActivity;
import com.c3733.sdk.params.PayParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

public class PayTest extends SdkTestBase {

	/**
	 * Pays 600 for a fixed product under the given order id and returns the latest dialog, which
	 * for nophone is the bind dialog.
	 */
	private Dialog pay(String orderId) {
		PayParams params = new PayParams();
		params.orderId = orderId;
		params.productName = "60元宝";
		params.amount = 600;
		GameSDK.defaultSDK().pay(activity, params, this);
		idleFor(0);
		return ShadowDialog.getLatestDialog();
	}

	/** Starts the PaymentActivity that pay asked for and returns its pay page. */
	private PaymentActivity startPayment() {
		// Fails here if pay did not start PaymentActivity; setup() takes that activity through
		// create, start and resume.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
	}

	/**
	 * Checks the pay page URL and that the progress bar shows at 40% and hides at 100%. It then
	 * calls onCloseWindow as the page's own window.close() would, which is what ends the payment.
	 */
	private static void closePage(String expectedUrlPart) {
		View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		WebView web = find(page, WebView.class).get(0);
		View progress = find(page, ProgressBar.class).get(0);
		ShadowWebView shadow = shadowOf(web);
		assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains(expectedUrlPart));
		shadow.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
		shadow.getWebChromeClient().onCloseWindow(web);
	}

	@Test
	public void payBindsThePhoneThenReportsTheOrdersState() {
		init();
		login("nophone");
		Dialog bind = pay("o1");
		assertTrue(bind instanceof BindPhoneDialog);
		click(bind, 3);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(bind, 1, "13900000000");
		click(bind, 3);
		await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// Once a code is sent, the send button counts down each second: 60s at once, 59s after
		// 1000 ms of looper time.
		assertEquals("60s", ((android.widget.Button) field(bind, 3)).getText().toString());
		idleFor(1000);
		assertEquals("59s", ((android.widget.Button) field(bind, 3)).getText().toString());
		type(bind, 2, "1");
		click(bind, 4);
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The server keeps the last code sent to each phone, so the test can type the right one.
		type(bind, 2, server.lastCode("13900000000"));
		click(bind, 4);
		await(() -> !bind.isShowing());
		assertEquals("13900000000", UserInfo.getInstance().phone);
		PaymentActivity payment = startPayment();
		// The product name reaches the URL percent-encoded as UTF-8, and the amount arrives as
		// given.
		closePage("order_id=o1&product_name=60%E5%85%83%E5%AE%9D&amount=600");
		await(() -> !events.isEmpty());
		assertEquals(List.of("payCancel"), events);
		assertTrue(payment.isFinishing());

		events.clear();
		pay("o2");
		// Marking o2 paid before the page closes makes the order query report it as paid, so the
		// game gets paySuccess rather than payCancel.
		server.markPaid("o2");
		startPayment();
		closePage("order_id=o2");
		await(() -> !events.isEmpty());
		assertEquals(List.of("paySuccess"), events);
	}

	@Test
	public void closingTheBindDialogPaysOnlyWhenBindingIsOptional() {
		init();
		login("nophone");
		// With requireBind at 2, as init loaded it, closing the bind dialog cancels the pay and
		// starts no activity; at 3 the payment still opens.
		click(pay("o3"), 0);
		assertEquals(List.of("payCancel"), events);
		assertNull(shadowOf(activity).getNextStartedActivity());
		SdkPreferences.getInstance().requireBind = 3;
		click(pay("o4"), 0);
		startPayment();
	}
}
