/*
 * Forwards the start of each page load, with its URL and favicon, to the CustomWebView's
 * controller. Starts that happen while no controller is set are dropped.
 */
package com.dalberen.framework.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes each page start to the view's controller, once one is set.
 */
class CustomWebViewClient extends WebViewClient {

	final CustomWebView webView;

	CustomWebViewClient(CustomWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (webView.controller != null) {
			webView.controller.onPageStarted(view, url, favicon);
		}
	}
}
