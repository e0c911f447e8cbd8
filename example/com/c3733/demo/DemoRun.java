/*
 * Drives DemoActivity under Robolectric and prints what it shows. It starts PlatformServer, builds
 * the activity, prints the first dialog, the status after init and the next dialog, fills in the
 * login form, presses its button and prints the final status. Requests run on a background
 * executor and reply through the main looper, so settle() follows each step that waits on the
 * network.
 */
package com.c3733.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3733.stub.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs DemoActivity under Robolectric against the stand-in server and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {

	@Test
	public void run() throws Exception {
		PlatformServer.start();
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		System.out.println("shown: " + ShadowDialog.getLatestDialog().getClass().getSimpleName());
		settle();
		Dialog login = ShadowDialog.getLatestDialog();
		System.out.println("game: " + demo.status.getText() + "; then shown: " + login.getClass().getSimpleName()
				+ " " + shadowOf(login).getTitle());
		// The dialog's content root holds the form as its first child; the form's children 0, 1
		// and 2 are used as the username field, the password field and the login button.
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((TextView) form.getChildAt(0)).setText("adult");
		((TextView) form.getChildAt(1)).setText("123456");
		form.getChildAt(2).performClick();
		settle();
		System.out.println("typed adult / 123456, pressed 登录; game: " + demo.status.getText());
		PlatformServer.stop();
	}

	/**
	 * Twenty rounds of advancing the paused main looper by 100 ms and sleeping 50 ms of real time
	 * (2 s of looper time, about 1 s of wall time), so replies posted from the background thread
	 * can arrive and run.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}
}
