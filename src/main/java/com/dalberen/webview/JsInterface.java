/*
 * Methods a web page's JavaScript may call; each is marked @JavascriptInterface so the WebView
 * exposes it.
 */
package com.dalberen.webview;

import android.webkit.JavascriptInterface;

public interface JsInterface {
	
	@JavascriptInterface
	public void onAnswerComplete();
	 
	@JavascriptInterface
	public void onNewWebview(String url);
	
	@JavascriptInterface
	public void onTrainComplete();
}
