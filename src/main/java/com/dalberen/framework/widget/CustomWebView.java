/*
 * A WebView that sets itself up when constructed. It fills its parent, runs JavaScript, allows
 * zoom, and installs chrome and page clients that are each given this view. A WebViewController
 * can be attached afterwards through a setter.
 */
package com.dalberen.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dalberen.framework.controller.WebViewController;

public class CustomWebView extends WebView {

	WebViewController controller;

	public CustomWebView(Context context, AttributeSet attrs) {
		// Passing the platform webViewStyle gives this view the default WebView theme styling when
		// it is inflated from XML.
		this(context, attrs, android.R.attr.webViewStyle);
	}

	public CustomWebView(Context context) {
		this(context, null);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView();
	}

	private void initWebView() {
		// MATCH_PARENT params are set at construction. A parent that adds this view with its own
		// params replaces them.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		setWebChromeClient(new CustomWebChromeClient(this));
		setWebViewClient(new CustomWebViewClient(this));
	}

	/**
	 * The controller is kept in a package-private field, so classes in this package can read it.
	 */
	public void setWebViewController(WebViewController controller) {
		this.controller = controller;
	}

}
