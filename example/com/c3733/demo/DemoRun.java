package com.c3733.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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
		print("shown", ShadowDialog.getLatestDialog());
		settle();
		System.out.println("game: " + demo.status.getText());
		Dialog login = ShadowDialog.getLatestDialog();
		print("then shown", login);
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((TextView) form.getChildAt(0)).setText("adult");
		((TextView) form.getChildAt(1)).setText("123456");
		System.out.println("typed adult / 123456 and pressed 登录");
		form.getChildAt(2).performClick();
		settle();
		System.out.println("game: " + demo.status.getText());
		PlatformServer.stop();
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static void print(String what, Dialog dialog) {
		StringBuilder sb = new StringBuilder(what + ": " + dialog.getClass().getSimpleName());
		texts(dialog.getWindow().getDecorView(), sb);
		System.out.println(sb);
	}

	private static void texts(View view, StringBuilder sb) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			sb.append(" [").append(text.length() > 0 ? text.getText() : text.getHint()).append(']');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), sb);
		}
	}
}
