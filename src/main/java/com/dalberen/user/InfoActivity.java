/*
 * Shows the user's name, phone and level, taken from the UserBean passed in the "user_info" extra.
 * Tapping phone starts CheckUserPhoneActivity with request code 2. Its reply may carry a new bean,
 * which replaces userBean and redraws the phone title. When any reply came back, leaving this
 * screen returns result code 2 with the current bean under the same key. Tapping level opens the
 * bean's level link in a web view, together with session data.
 */
package com.dalberen.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.view.ItemView;
import com.dalberen.info.CheckUserPhoneActivity;

public class InfoActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private ItemView nameItem;
	private ItemView phoneItem;
	private ItemView levelItem;
	
	private UserBean userBean;
	/**
	 * Set by any request-2 reply, even one without data; decides whether leaving sends a result
	 * back.
	 */
	private boolean userInfoUpdated = false;
	
	private void initViews(){
		nameItem = (ItemView) findViewById(R.id.name_item);
		nameItem.setContentVisible(View.GONE);
		phoneItem = (ItemView) findViewById(R.id.phone_item);
		phoneItem.setContentVisible(View.GONE);
		phoneItem.setOnClickListener(this);
		levelItem = (ItemView) findViewById(R.id.level_item);
		levelItem.setOnClickListener(this);
		// Without a bean, no item titles are set here.
		if (userBean != null) {
			nameItem.setItemTitle(String.format(getString(R.string.info_name_text), userBean.getUsername()));
			phoneItem.setItemTitle(String.format(getString(R.string.info_phone_text), userBean.getMobile()));
			levelItem.setItemTitle(String.format(getString(R.string.info_level_text), userBean.getLevel_name()));
		}
	}
	
	/**
	 * Redraws only the phone title; name and level keep what initViews wrote.
	 */
	private void updatePhoneItem(UserBean userInfo){
		if(userInfo != null && phoneItem != null){
			phoneItem.setItemTitle(String.format(getString(R.string.info_phone_text), userInfo.getMobile()));
		}
	}
	
	private void initTitleBar() {
		getTitleBar().setTitleText(R.string.info_title);
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(InfoActivity.this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so a cancelled CheckUserPhoneActivity still marks the info as
		// updated.
		if (requestCode == 2) {
			if (data != null && data.hasExtra("user_info")) {
				userBean = (UserBean) data.getSerializableExtra("user_info");
				updatePhoneItem(userBean);
			}
			userInfoUpdated = true;
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		if (userInfoUpdated) {
			Intent resultIntent = new Intent();
			if (userBean != null) {
				resultIntent.putExtra("user_info", userBean);
			}
			setResult(2, resultIntent);
		}
		super.onBackKeyDown();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_item:
			Intent intent = new Intent(InfoActivity.this, CheckUserPhoneActivity.class);
			if (userBean != null) {
				intent.putExtra("user_info", userBean);
			}
			startActivityForResult(intent, 2);
			break;
		case R.id.level_item:
			if (userBean != null && !TextUtils.isEmpty(userBean.getLevel_link())) {
				// Passid and access from SessionManager are joined as
				// X_APP_PASSID=…&X_APP_ACCESS=… and handed to the web view along with the level
				// link.
				String sessionData = "X_APP_PASSID=" + SessionManager.getInstance().getPassid() + "&X_APP_ACCESS=" + SessionManager.getInstance().getAccess();
				AppUtils.openWebviewWithData(InfoActivity.this, getString(R.string.user_level_title),userBean.getLevel_link(), sessionData);
			}
			break;
		case R.id.menubar_left_textview:
			// The title-bar back goes through onBackKeyDown, so it sets the same result as the
			// hardware key.
			onBackKeyDown();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_info);
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("user_info")) {
			userBean = (UserBean) intent.getSerializableExtra("user_info");
		}
		initTitleBar();
		initViews();
	}
	
}
