/*
 * Shows a tutorial address passed in the "data" extra and copies it to the clipboard on request;
 * the back button only finishes.
 */
package com.dalberen.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;

public class CourseDownloadActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView urlView;          //教程地址显示框
	private TextView copyButton;       //复制地址
	private String courseUrl;          //教程地址
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		urlView = (TextView)findViewById(R.id.course_url);
		copyButton = (TextView)findViewById(R.id.course_copy_button);
		copyButton.setOnClickListener(this);
		urlView.setText(courseUrl);
	}
	
	/**
	 * 初始化返回键和标题
	 */
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.course_download_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
    /**
     * 点击事件的监听
     */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.course_copy_button:
			if(!TextUtils.isEmpty(courseUrl)){
				// Uses the older text-only ClipboardManager API, hence the deprecation
				// suppression. With an empty or missing address the button does nothing.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(courseUrl);
				// The toast appears only if the clipboard reads back some text.
				if(clipboard.getText() != null){
					ToastUtils.showToastMessage("复制成功！");
				}
			}
			break;
		case R.id.menubar_left_textview://返回按钮
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_course_download);
		
		if(getIntent() != null){
			courseUrl = getIntent().getStringExtra("data");
		}
		
		initTitleBar();
		initViews();
	}
}
