/*
 * Mirrors WebView load progress onto the host PayDialog's progress bar, and closes that dialog
 * when page script asks to close the window.
 */
package com.c3733.sdk.core.ui.pay.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayWebChromeClient extends WebChromeClient
{
	private PayDialog host;
	PayWebChromeClient(PayDialog host)
	{
		this.host = host;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		// Hide the progress bar once the page has fully loaded
		if (newProgress == 100)
		{
			host.progressBar.setVisibility(View.GONE);
		}
		else
		{
			// Any progress below 100 shows the bar again, so a later page load makes it visible
			// after an earlier one hid it.
			host.progressBar.setVisibility(View.VISIBLE);
			host.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onCloseWindow(WebView window)
	{
		window.destroy();
		host.dialog.close();
	}
}
