/*
 * Base activity that registers each instance with ActivityStack when it is created and again when
 * it is destroyed, and forwards every pause and resume to both the MobclickAgent and Statistics
 * hooks, so subclasses get this tracking without extra code.
 */
package com.dalberen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalberen.framework.util.ActivityStack;
import com.pelvivia.log.Statistics;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().finishActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Statistics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Statistics.onResume(BaseActivity.this);
	}
}
