/*
 * Creates plain Android widgets in code and loads PNG images from the class path by base name. It
 * is used by the SDK's views and dialogs instead of XML layouts.
 */
package com.c3733.sdk.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

public final class ViewFactory {

	public static TextView createTextView(Context c, String text, int color, int sizePx) {
		TextView view = new TextView(c);
		// Giving the view an id lets RelativeLayout rules refer to it.
		view.setId(view.hashCode());
		view.setText(text);
		view.setTextColor(color);
		// The size is in raw pixels, not sp, so the caller does any scaling, for example with
		// getPixelWith750.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	public static ImageView createImageView(Context c, String name) {
		ImageView view = new ImageView(c);
		view.setId(view.hashCode());
		view.setImageBitmap(loadImage(name));
		return view;
	}

	public static EditText createEditText(Context c, String hint) {
		EditText view = new EditText(c);
		view.setHint(hint);
		view.setSingleLine();
		return view;
	}

	public static Button createButton(Context c, String text, View.OnClickListener listener) {
		Button view = new Button(c);
		view.setText(text);
		view.setOnClickListener(listener);
		return view;
	}

	// The class-path image "/name.png", or null when it is absent.
	public static Bitmap loadImage(String name) {
		// The leading slash resolves from the class-path root, so "banner" reads "/banner.png".
		InputStream in = ViewFactory.class.getResourceAsStream("/" + name + ".png");
		// A missing resource gives null, and setImageBitmap(null) then shows no image.
		return in == null ? null : BitmapFactory.decodeStream(in);
	}
}
