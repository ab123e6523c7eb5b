/*
 * Shows an order's express page in a WebView and lets the page's JavaScript open native screens.
 * onCreate reads the order id and the ExpressBean, then sets up the title bar, the apply button
 * and the WebView, in that order, before loading the page for this order. The page can call
 * modifiExpress, which opens FillExpressActivity. A success from that screen or from
 * ApplyPartActivity reloads the page and sets hasUpdated, which back navigation passes to the
 * caller as result code 1. The WebView's pause, resume and destroy follow the activity lifecycle.
 */
package com.dalberen.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.ExpressBean;
import com.dalberen.order.js.ExpressInterface;

public class ExpressDetailActivity extends BaseFragmentActivity implements View.OnClickListener,ExpressInterface{
	private WebView webView;
	private String orderId;
	private ExpressBean express;
	
	private Button applyButton;
	/**
	 * Once set it stays true, so any successful edit during the visit is reported on exit.
	 */
	private boolean hasUpdated = false;
	
	private void initApplyButton(){
		applyButton = (Button) findViewById(R.id.apply_part_button);
		applyButton.setOnClickListener(this);
	}
	
	/**
	 * 加载页面
	 */
	@SuppressWarnings("deprecation")
	private void loadPage(){
		// The order id is appended to a fixed base; when the id is null, Java string concatenation
		// appends the text "null".
		String target = "https://k.service.example/wap/part/index/"+orderId;
		webView.loadUrl(target);
	}
	
	/**
	 * 初始化返回键和标题
	 */
	private void initTitleBar(){
		getTitleBar().setTitleText(R.string.order_express_detail_title);
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().requestLayout();
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	/**
	 * webview初始化
	 */
	@SuppressWarnings("deprecation")
	private void initWebView() {
		webView = (WebView)findViewById(R.id.webview);
		
		String interfaceName = "ExpressInterface";
		
		webView.getSettings().setJavaScriptEnabled(true);
		// The page reaches this activity through the JavaScript object named ExpressInterface. On
		// Android 4.2 and newer, only methods marked @JavascriptInterface can be called.
		webView.addJavascriptInterface(this, interfaceName);
		webView.getSettings().setSupportZoom(true);
		// LOAD_NO_CACHE fetches the page from the network each time, so a reload after an edit
		// shows fresh data.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new ExpressDetailChromeClient(this));
		webView.setWebViewClient(new ExpressDetailWebClient(this));
	}
	
	/**
	 * 点击事件的监听
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.apply_part_button:
			if(!TextUtils.isEmpty(orderId)){
				Intent intent = new Intent(this,ApplyPartActivity.class);
				intent.putExtra("order_id", orderId);
				// Shares request code 1 with modifiExpress, so a success from either screen takes
				// the same branch in onActivityResult.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.menubar_left_textview://返回按钮
			onBackKeyDown();
			break;
		}
	}
	
	@Override
	@JavascriptInterface
	public void modifiExpress(String expressName, String expressId, String expressMoney) {
		Intent intent = new Intent(this,FillExpressActivity.class);
		intent.putExtra("order_id", orderId);
		intent.putExtra("data", express);
		intent.putExtra("express_name", expressName);
		intent.putExtra("express_id", expressId);
		intent.putExtra("express_money", expressMoney);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null && requestCode == 1){
			String result = data.getStringExtra("data");
			if(result != null && result.equals("success")){
				if(webView != null){
					webView.reload();
				}
				hasUpdated = true;
			}
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		if(hasUpdated){
			Intent intent = new Intent();
			intent.putExtra("data", "success");
			this.setResult(1,intent);
		}
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_express_detail);
		
		if(getIntent() != null){
			orderId = getIntent().getStringExtra("order_id");
			express = (ExpressBean)getIntent().getSerializableExtra("data");
		}
		
		initTitleBar();
		initApplyButton();
		initWebView();
		loadPage();
	}

	/**
	 * 销毁
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each WebView lifecycle call is guarded by a version check and a null check; destroy runs
		// after super.onDestroy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && webView != null)
			webView.destroy();
	}
	
	/**
	 * 暂停webview
	 */
	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && webView != null)
			webView.onPause();
	}

	/**
	 * 恢复webview
	 */
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && webView != null)
			webView.onResume();
	}
}
