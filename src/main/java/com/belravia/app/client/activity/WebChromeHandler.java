/*
 * Mirrors the WebView's load progress into the page's progress bar.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeHandler extends WebChromeClient {
	final WebPage page;

	WebChromeHandler(final WebPage thisPage) {
		this.page = thisPage;
	}

	@Override
	public final void onProgressChanged(final WebView view, final int newProgress) {
		super.onProgressChanged(view, newProgress);
		view.getUrl();
		// The bar shows for any value below 100 and hides at 100, so a load at 40 shows the bar
		// filled to 40.
		if (newProgress == 100) {
			page.progressBar.setVisibility(View.GONE);
		} else {
			page.progressBar.setVisibility(View.VISIBLE);
		}
		page.progressBar.setProgress(newProgress);

	}

	@Override
	public final void onReceivedTitle(final WebView view, final String title) {
		super.onReceivedTitle(view, title);
	}
}
