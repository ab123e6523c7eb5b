/*
 * Passes page-load progress from the WebView of ExpressDetailActivity to that activity's title
 * bar. The progress is WebChromeClient's 0 to 100 value. Received page titles go only to the
 * default handling and are not displayed.
 */
package com.dalberen.order;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExpressDetailChromeClient extends WebChromeClient {
    final ExpressDetailActivity activity;
	ExpressDetailChromeClient(ExpressDetailActivity activity){
		this.activity=activity;
	}
	/**
	 * 获得网页的加载进度并显示
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.getTitleBar().setProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

}
