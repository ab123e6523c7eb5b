/*
 * Shows a no-network screen with two buttons. Refresh calls onDataRefresh on the UiController set
 * through setDataRefreshInterface, and settings opens the system settings screen with
 * Settings.ACTION_SETTINGS. The text colour comes from the noDataAttributes styleable, and every
 * touch on the view is consumed.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.controller.UiController;

public class NoNetView extends LinearLayout implements View.OnClickListener,
		View.OnTouchListener {

	private UiController refreshListener;
	TextView contentView;
	ButtonWithIcon refreshButton;
	ButtonWithIcon settingButton;

	public NoNetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.noDataAttributes);
		// Inflating with a root attaches the layout and returns that root, so view is this layout
		// and view.findViewById searches the same tree as findViewById.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.no_net_view, this);
		contentView = (TextView) findViewById(R.id.content_textview);
		refreshButton = (ButtonWithIcon) view.findViewById(R.id.refresh_button);
		settingButton = (ButtonWithIcon) view.findViewById(R.id.setting_button);
		int color = a.getColor(R.styleable.noDataAttributes_textColor, 0xFF333333);
		contentView.setTextColor(color);
		refreshButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		setOnTouchListener(this);
		a.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_button:
			if (refreshListener != null) {
				refreshListener.onDataRefresh();
			}
			break;
		case R.id.setting_button:
			// The intent is started from the view's context without extra flags, so that context
			// is expected to be an Activity.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			getContext().startActivity(intent);
			break;
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	public void setDataRefreshInterface(UiController refreshListener) {
		this.refreshListener = refreshListener;
	}

}
