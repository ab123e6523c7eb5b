/*
 * Shows a page in a WebView chosen by intent extras and lets the page's JavaScript call back
 * through JsInterface. onCreate sets the layout, the title bar and the WebView. loadFromIntent
 * then opens browser_url by GET or POST and applies an optional browser_title. The page can close
 * the screen, go to MainActivity, or open a further WebView screen; the back key returns a result
 * only when refresh_data was set.
 */
package com.dalberen.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.home.MainActivity;

import org.apache.http.util.EncodingUtils;

public class WebviewActivity extends BaseFragmentActivity implements
		View.OnClickListener,JsInterface {

	private WebView webView;
	
	/**
	 * Title from the browser_title extra; while it is non-empty, WebviewChromeClient keeps page
	 * titles out of the title bar.
	 */
	String title;
	
	private boolean refreshData = false;

	/**
	 * 根据Intent中的参数加载页面
	 */
	@SuppressWarnings("deprecation")
	private void loadFromIntent() {

		Intent intent = getIntent();
		if (intent != null){
			// Without a browser_url extra the empty string is loaded.
			String browserUrl = "";
			if(intent.hasExtra("browser_url")){
				browserUrl = getIntent().getStringExtra("browser_url");
			}
			if (intent.hasExtra("refresh_data")) {
				refreshData = getIntent().getBooleanExtra("refresh_data", false);
			}
			
			// The open method defaults to 1, a plain load. A value of 2 posts the data extra as
			// the request body when it is non-empty and loads normally otherwise. Any other value
			// also loads normally.
			int webviewOpenMethod = intent.getIntExtra("webview_open_method", 1);
			switch (webviewOpenMethod){
			case 1:
				webView.loadUrl(browserUrl);
				break;
			case 2:
				String data = intent.getStringExtra("data");
				if(!TextUtils.isEmpty(data)){
					byte[] postData = EncodingUtils.getBytes(data, "base64");
					webView.postUrl(browserUrl, postData);
					break;
				}else{
					webView.loadUrl(browserUrl);
				}
				break;
				default:
					webView.loadUrl(browserUrl);
					break;
			}
			
			if(intent.hasExtra("browser_title")){
				title = intent.getStringExtra("browser_title");
				getTitleBar().setTitleText(title);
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
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {
		webView = (WebView) this.findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);// 启用Javascript

		webView.getSettings().setSupportZoom(true);// 页面支持缩放
		
		// Registers this activity under the name JsInterface, so page scripts reach
		// onAnswerComplete, onNewWebview and onTrainComplete.
		webView.addJavascriptInterface(this, "JsInterface");
     
		// WebSettings.LOAD_NO_CACHE 2 不使用缓存,只从网络获取数据.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 设置WebViewClient
		webView.setWebChromeClient(new WebviewChromeClient(this));
		webView.setWebViewClient(new WebviewWebViewClient(this));

	}

	/**
	 * 返回键监听
	 */
	@Override
	protected void onBackKeyDown() {
		// Result code 1 with data=success is sent only when refresh_data was true.
		if (refreshData) {
			Intent intent = new Intent();
			intent.putExtra("data", "success");
			setResult(1, intent);
			finish();
		} else {
			finish();
		}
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
		this.setView(R.layout.activity_webview);

		this.setupTitleBar();
		this.initWebView();

		this.loadFromIntent();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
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

	@Override
	public void onNewWebview(String url) {
		String sessionData = null;
		// The session goes only to the site that this page was opened on with it.
		if (url != null && !TextUtils.isEmpty(getIntent().getStringExtra("data"))
				&& TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(getIntent().getStringExtra("browser_url")).getAuthority())) {
			sessionData = "X_APP_PASSID="+SessionManager.getInstance().getPassid()+"&X_APP_ACCESS="+SessionManager.getInstance().getAccess();
		}
  		AppUtils.openWebviewWithData(this, getString(R.string.game_title), url, sessionData);
	}

	@Override
	public void onAnswerComplete() {
		finish();
	}

	@Override
	public void onTrainComplete() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// MainActivity is started before this screen finishes, and user status 2 is saved in
		// between.
		SessionManager.saveUserStatus(2);
		finish();
	}

}
