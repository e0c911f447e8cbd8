/*
 * Before each test this starts PlatformServer, builds a plain Activity and resets the SDK state
 * that outlives a test, then stops the server afterwards. The helpers drive dialogs by a field's
 * position in the form, run the Robolectric main looper on its fake clock and wait for work done
 * on other threads. init() and login() both clear events, so tests check only the callbacks that
 * come later.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SdkPreferences;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.stub.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the SDK as a game does, against the stand-in server; the game's callbacks land in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements OnInitListener, OnLoginListener, OnLogoutListener,
		OnPaymentListener, OnExitListener {

	protected final List<String> events = new ArrayList<>();
	protected PlatformServer server;
	protected Activity activity;

	@Before
	public void startGame() throws Exception {
		server = PlatformServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// SdkPreferences keeps the context it saw first; each test has a new application.
		Field context = SdkPreferences.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, activity.getApplicationContext());
		// CoreApi.getCoreApi() hands out an instance that stays across tests, so its init flag is
		// cleared here.
		CoreApi.getCoreApi().setInitSucceeded(false);
		GameSDK.defaultSDK().setOnLogoutListener(this);
	}

	@After
	public void stopServer() {
		// start() returns the running server if there is one; stopping here gives the next test a
		// fresh server with no tokens, codes or orders.
		PlatformServer.stop();
	}

	/** Inits, lets the splash close and hides the daily notices. */
	protected void init() {
		GameSDK.defaultSDK().init(activity, this);
		await(() -> CoreApi.getCoreApi().initSucceeded);
		// 1500 ms of looper time lets the splash close, which is when onInitSuccess fires.
		idleFor(1500);
		assertEquals(List.of("init"), events);
		events.clear();
		SdkPreferences.markActivityShown();
		SdkPreferences.markTouTiaoShown();
	}

	protected void login(String username) {
		GameSDK.defaultSDK().login(this);
		idleFor(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		type(dialog, 0, username);
		// login() always uses 123456 as the password.
		type(dialog, 1, "123456");
		click(dialog, 2);
		await(() -> !dialog.isShowing());
		events.clear();
	}

	/**
	 * Polls up to 250 times, each time running due looper tasks and then sleeping 20 ms of real
	 * time so replies on network threads can post their callbacks. After about 5 s the final
	 * assertTrue fails the test.
	 */
	protected static void await(BooleanSupplier done) {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			idleFor(0);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	protected static void idleFor(long millis) {
		// Advances the paused main looper clock by millis and runs every task due by then; 0 runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The i-th view of a dialog's form. */
	protected static View field(Dialog dialog, int i) {
		// Needs the content view's first child to be a ViewGroup holding the form's fields in
		// order, or this throws ClassCastException.
		return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
	}

	/** The views of a type below a view, in tree order. */
	protected static <T> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth-first, checking the view itself before its children.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(find(((ViewGroup) view).getChildAt(i), type));
		}
		return found;
	}

	protected static void type(Dialog dialog, int i, String text) {
		((TextView) field(dialog, i)).setText(text);
	}

	protected static void click(Dialog dialog, int i) {
		field(dialog, i).performClick();
		// Runs what the click posted so its toast or dialog is there for the next assert.
		idleFor(0);
	}

	@Override
	public void onInitSuccess() {
		events.add("init");
	}

	@Override
	public void onInitFailure(String msg) {
		events.add("initFailure:" + msg);
	}

	@Override
	public void onLoginSuccess(String uid, String token) {
		events.add("login:" + uid + ":" + token);
	}

	@Override
	public void onLogout() {
		events.add("logout");
	}

	@Override
	public void onPaySuccess() {
		events.add("paySuccess");
	}

	@Override
	public void onPayCancel() {
		events.add("payCancel");
	}

	@Override
	public void onExit() {
		events.add("exit");
	}
}
