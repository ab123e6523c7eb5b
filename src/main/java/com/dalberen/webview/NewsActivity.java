/*
 * Shows a web page in a WebView with a back title bar when opened from an outside VIEW intent.
 * onCreate sets the layout, wires the title bar, and configures the WebView with JavaScript, zoom,
 * no cache and the News clients. It then loads the targetUrl query parameter of the intent's data.
 * Going back always starts MainActivity before closing.
 */
package com.dalberen.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.home.MainActivity;

public class NewsActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private WebView webView;

	

	/**
	 * 截取外部浏览器跳转的url
	 */
	private void loadUrlFromIntent() {

		Intent intent = getIntent();

		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				String url = uri.getQueryParameter("targetUrl");
				if (url != null) {
					// A value like acmeapp...?targetUrl=http:... splits into two parts, and the
					// part after the inner targetUrl= is loaded; with any other part count, or no
					// acmeapp in the first part, the whole value is used.
					String[] parts = url.split("targetUrl=");// 防止url中有两个targetUrl参数
					String targetUrl = null;
					if (parts.length == 2 && parts[0].contains("acmeapp")) {
						// 如果是跳转本应用的，则截取掉前一个targetUrl参数
						targetUrl = parts[1];
					} else {
						targetUrl = url;
					}
					// 只打开网页地址
					if (targetUrl.startsWith("http:") || targetUrl.startsWith("https:")) {
						webView.loadUrl(targetUrl);
					}
				}
			}
		}
	}

	/**
	 * 标题栏
	 */
	private void setupTitleBar() {

		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(this);

	}

	/**
	 * 初始化webview
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = (WebView) this.findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);// 启用Javascript

		webView.getSettings().setSupportZoom(true);// 页面支持缩放
		// WebSettings.LOAD_NO_CACHE 2 不使用缓存,只从网络获取数据.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 设置WebViewClient
		webView.setWebChromeClient(new NewsChromeClient(this));
		webView.setWebViewClient(new NewsWebViewClient(this));

	}

	/**
	 * 返回键监听
	 */
	@Override
	protected void onBackKeyDown() {
		// Starts MainActivity rather than only finishing, so going back always lands there.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		 finish();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menubar_left_textview:
			onBackKeyDown();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initWebView looks up R.id.webview, and the WebView must
		// exist before loadUrlFromIntent uses it.
		this.setView(R.layout.activity_webview);

		this.setupTitleBar();
		this.initWebView();

		this.loadUrlFromIntent();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a WebView that was never assigned.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && webView != null) {
			webView.destroy();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		super.onPause();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && webView != null) {
			webView.onPause();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && webView != null) {
			webView.onResume();
		}
	}



}
