/*
 * Forwards the WebView's load progress and each received page title to NewsActivity's title bar,
 * so the shown title always follows the page.
 */
package com.dalberen.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsChromeClient extends WebChromeClient {
	final NewsActivity activity;

	NewsChromeClient(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.getTitleBar().setProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		activity.getTitleBar().setTitleText(title);
	}
}
