/*
 * Forwards load progress and page titles from the WebView to the CustomWebView's controller.
 */
package com.dalberen.framework.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes progress and title to the view's controller, once one is set.
 */
class CustomWebChromeClient extends WebChromeClient {

	final CustomWebView webView;

	CustomWebChromeClient(CustomWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The controller is read on each callback, so one set after loading began still receives
		// the later updates.
		if (webView.controller != null) {
			webView.controller.onProgressChanged(newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (webView.controller != null) {
			webView.controller.onReceivedTitle(title);
		}
	}
}
