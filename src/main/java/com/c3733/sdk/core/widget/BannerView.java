/*
 * Image view that shows the class-path "banner" image, scaled to keep its aspect ratio through
 * adjustViewBounds, with an id for layout rules.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.widget.ImageView;

import com.c3733.sdk.core.view.ViewFactory;

public final class BannerView extends ImageView {

	public BannerView(Context c) {
		super(c);
		setId(hashCode());
		setAdjustViewBounds(true);
		setImageBitmap(ViewFactory.loadImage("banner"));
	}
}
