/*
 * Forwards WebView progress to WebviewActivity's title bar and shows the page's own title only
 * when the activity has no title from its intent, so a browser_title extra always wins over the
 * page.
 */
package com.dalberen.webview;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebviewChromeClient extends WebChromeClient {
	final WebviewActivity activity;

	WebviewChromeClient(WebviewActivity activity) {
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

		// 未指定标题时使用网页标题
		if (TextUtils.isEmpty(activity.title)) {
			activity.getTitleBar().setTitleText(title);
		
			}


	}
}
