/*
 * Displays an empty-data screen inside a pull-to-refresh scroll view, with message text and colour
 * taken from the noDataAttributes styleable. A pull on the scroll view goes to the
 * NoDataViewRefreshListener built with this view. setDataRefreshInterface only stores the
 * UiController in the package-visible refreshListener field, and this class never calls it itself.
 * setNotifyIcon and setNotifyMsg swap in an icon and a message from resources, and every touch on
 * the view is consumed.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.controller.UiController;

import pulltorefresh.library.PullToRefreshScrollView;
import pulltorefresh.library.PullToRefreshBase;

public class NoDataView extends LinearLayout implements View.OnTouchListener {

	PullToRefreshScrollView refreshScrollView;
	TextView contentView;
	ImageView iconView;
	UiController refreshListener;

	/**
	 * Field initialisers run before the constructor body, so this listener already exists when the
	 * constructor registers it on the scroll view.
	 */
	private PullToRefreshBase.OnRefreshListener<ScrollView> pullRefreshListener = new NoDataViewRefreshListener(
			this);

	public NoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.noDataAttributes);
		LayoutInflater.from(getContext())
				.inflate(R.layout.no_data_view, this);
		contentView = (TextView) findViewById(R.id.content_textview);
		iconView = (ImageView) findViewById(R.id.icon_imageview);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
		refreshScrollView.setOnRefreshListener(pullRefreshListener);
		String content = a.getString(R.styleable.noDataAttributes_content);
		int color = a.getColor(R.styleable.noDataAttributes_textColor, 0xFF333333);
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		contentView.setTextColor(color);
		setOnTouchListener(this);
		a.recycle();
	}

	public void setNotifyIcon(int resId) {
		// The getDrawable overload that takes a theme exists from API 21; older versions use the
		// one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			iconView.setImageDrawable(getResources().getDrawable(resId, null));
		} else {
			iconView.setImageDrawable(getResources().getDrawable(resId));
		}
	}

	public void setNotifyMsg(int resId) {
		String msg = getResources().getString(resId);
		contentView.setText(msg);
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	public void setDataRefreshInterface(UiController refreshListener) {
		this.refreshListener = refreshListener;
	}

}
