/*
 * Wraps a BaseDialog holding a WebView that loads the payment page for the given PayParams. It
 * also holds a thin horizontal progress bar. The web view runs JavaScript and gets a
 * PayWebChromeClient, which receives this wrapper. Callers reach the dialog through the public
 * field, for example to set a dismiss listener before calling show.
 */
package com.c3733.sdk.core.ui.pay.web;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.util.DisplayUtils;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.params.PayParams;

public final class PayDialog
{
	public final BaseDialog dialog;
	/**
	 * Package-private, so classes in this package, such as the PayWebChromeClient that receives
	 * this object, can reach the bar.
	 */
	final ProgressBar progressBar;

	public PayDialog(Activity activity, PayParams params)
	{
		dialog = new BaseDialog(activity);
		// Not cancelable, so the back key cannot close the payment page on its own.
		dialog.setCancelable(false);
		FrameLayout layout = new FrameLayout(activity);
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps page navigation inside this WebView instead of
		// handing links to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new PayWebChromeClient(this));
		// The web view is a fixed 400 dp high, for example 1200 px at density 3.
		layout.addView(webView, MATCH_PARENT, DisplayUtils.dp2px(400));
		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// FrameLayout stacks its children, so the 4 dp bar is drawn over the top edge of the web
		// view.
		layout.addView(progressBar, MATCH_PARENT, DisplayUtils.dp2px(4));
		dialog.setContentView(layout);
		webView.loadUrl(DataReporter.payUrl(params));
	}

	public void show()
	{
		dialog.show();
	}
}
