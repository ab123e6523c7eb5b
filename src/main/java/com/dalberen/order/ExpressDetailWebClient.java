/*
 * WebView client for the express detail page that forwards page starts to the activity's title bar
 * and routes clicked links by scheme.
 */
package com.dalberen.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExpressDetailWebClient extends WebViewClient {
	final ExpressDetailActivity activity;

	ExpressDetailWebClient(ExpressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.getTitleBar().onPageLoadStarted(view, url, favicon);
	}

	/**
	 * 拦截跳转到手机拨号或短信的链接
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean shouldLoad = true;
		// 拨号、短信、彩信交给系统处理
		if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
				|| url.startsWith("mms:") || url.startsWith("mmsto:")) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(i);
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
		} else {
			// Any other scheme returns false, which lets the WebView load the URL itself; the
			// dial, message and web branches return true because they already dealt with the URL.
			shouldLoad = false;
		}
		return shouldLoad;
	}
}
