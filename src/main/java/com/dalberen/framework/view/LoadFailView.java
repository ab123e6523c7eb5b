/*
 * Shows a load-failure screen with a message and a refresh button; pressing the button calls
 * onDataRefresh on the UiController given to setDataRefreshInterface. The message text and colour
 * come from the noDataAttributes styleable, and setView can later replace the text with a string
 * resource.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.controller.UiController;

public class LoadFailView extends LinearLayout implements View.OnClickListener,
		View.OnTouchListener {

	UiController refreshListener;
	TextView contentView;
	ButtonWithIcon refreshButton;
	ImageView iconView;

	public LoadFailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.noDataAttributes);
		LayoutInflater.from(getContext())
				.inflate(R.layout.load_fail_view, this);
		contentView = (TextView) findViewById(R.id.content_textview);
		iconView = (ImageView) findViewById(R.id.icon_imageview);
		refreshButton = (ButtonWithIcon) findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(this);
		String content = a.getString(R.styleable.noDataAttributes_content);
		// This ARGB default applies when textColor isn't set in XML.
		int color = a.getColor(R.styleable.noDataAttributes_textColor, 0xFF333333);
		contentView.setTextColor(color);
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		// Returning true from onTouch consumes every touch on this view, so touches are not passed
		// on to views behind the failure screen.
		setOnTouchListener(this);
		a.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_button:
			// With no controller set, a refresh click is ignored.
			if (refreshListener != null) {
				refreshListener.onDataRefresh();
			}
			break;
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	public void setDataRefreshInterface(
			UiController refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	public void setView(int resId) {
		String msg = getResources().getString(resId);
		contentView.setText(msg);
	}

}
