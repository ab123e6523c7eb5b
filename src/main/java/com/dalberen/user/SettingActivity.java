/*
 * Settings screen with a work-status switch, an about entry and logout. The switch starts from the
 * stored flag "index_user_work_staus", and updateUserStateTitle sets its label. A tap while online
 * sends "1" (checked) or "2" (unchecked) through HomeIndex to a SettingStatusCallback and disables
 * the switch. A tap while offline turns the switch back. Logout calls AppUtils.logout, opens
 * LoginActivity and has ActivityStack finish the activities above it. Each tap on these three
 * controls records a statistics event first.
 */
package com.dalberen.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.bean.response.ResponseUserStatusBean;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.framework.view.ItemView;
import com.dalberen.setting.AboutActivity;

public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private Button logoutButton;
	private ItemView aboutItem;
	private TextView userStateTitle;
	CheckBox userStateSwitch;
	
	private void initViews(){
		aboutItem = (ItemView) findViewById(R.id.about_item);
		logoutButton = (Button) findViewById(R.id.logout_button);
		userStateTitle = (TextView) findViewById(R.id.user_state_title);
		userStateSwitch = (CheckBox) findViewById(R.id.user_state_switch_button);
		
		// A flag that was never stored reads as false, so the switch starts unchecked.
		boolean currentState = SharedPrefs.getBoolean("index_user_work_staus", false);
		userStateSwitch.setChecked(currentState);
		updateUserStateTitle(currentState);
		
		userStateSwitch.setOnClickListener(SettingActivity.this);
		aboutItem.setOnClickListener(SettingActivity.this);
		logoutButton.setOnClickListener(SettingActivity.this);
	}
	
	private void submitUserState(String state){
		HomeIndex request = new HomeIndex();
		request.setWorkStatus(state);
		request.submitWorkStatus(new SettingStatusCallback(this, ResponseUserStatusBean.class));
	}
	
	private void initTitleBar() {
		getTitleBar().setTitleText(R.string.setting_title);
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(SettingActivity.this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_item:
			com.dalberen.framework.util.StatisticsHelper.recordEvent(this, "setting_about");
			startActivity(new Intent(SettingActivity.this, AboutActivity.class));
			break;
		case R.id.user_state_switch_button:
			com.dalberen.framework.util.StatisticsHelper.recordEvent(this, "index_user_work_status");
			if(NetworkUtils.isNetworkAvailable(true)){
				// A CheckBox flips its checked state before onClick runs, so isChecked() is
				// already the state being asked for.
				if(userStateSwitch.isChecked()){
					submitUserState("1");
				}else{
					submitUserState("2");
				}
				// Disabled while the request is out, which blocks further taps; this class does
				// not enable it again.
				userStateSwitch.setEnabled(false);
			}else{
				// toggle() undoes the flip from the tap, so the switch shows the old state and no
				// request is sent.
				userStateSwitch.toggle();
			}
			break;
		case R.id.logout_button:
			com.dalberen.framework.util.StatisticsHelper.recordEvent(this, "setting_user_logout");
			AppUtils.logout();
			startActivity(new Intent(SettingActivity.this, LoginActivity.class));
			ActivityStack.getInstance().finishActivitiesAbove(LoginActivity.class);
			finish();
			break;
		case R.id.menubar_left_textview:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_setting);
		initTitleBar();
		initViews();
	}
	
	/**
	 * Both branches share the prefix and colour only the part appended after it, with start = full
	 * length − highlight length. With a 6-char prefix and a 4-char highlight, the span is [6, 10).
	 * true picks user_state_accept_order and false picks user_state_ignore_order.
	 */
	public void updateUserStateTitle(boolean state){
		if(state){
			String srcString = getString(R.string.user_state_switch_title);
			String highlight = getString(R.string.user_state_accept_order);
			SpannableString ss = new SpannableString(srcString + highlight);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_green_color)), 
					(srcString + highlight).length() - highlight.length(), (srcString + highlight).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			userStateTitle.setText(ss);
		}else{
			String srcString = getString(R.string.user_state_switch_title);
			String highlight = getString(R.string.user_state_ignore_order);
			SpannableString ss = new SpannableString(srcString + highlight);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_green_color)), 
					(srcString + highlight).length() - highlight.length(), (srcString + highlight).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			userStateTitle.setText(ss);
		}
	}
	
}
