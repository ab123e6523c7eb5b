/*
 * Decides where links clicked in NewsActivity's WebView go, and reports each page start to the
 * title bar.
 */
package com.dalberen.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
	final NewsActivity activity;

	NewsWebViewClient(NewsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.getTitleBar().onPageLoadStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Phone and message links open in another app through ACTION_VIEW; a missing app is
		// ignored, and returning true keeps the WebView from trying to load them.
		if (url.startsWith("tel:") || url.startsWith("sms:")
				|| url.startsWith("smsto:") || url.startsWith("mms:")
				|| url.startsWith("mmsto:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app on the device takes this link.
			}
			return true;
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
			return true;
		}
		// Any other scheme returns false and is left to the WebView itself.
		return false;
	}
}
