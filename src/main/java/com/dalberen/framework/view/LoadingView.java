/*
 * Inflates the loading_view layout from either constructor and consumes every touch through its
 * own onTouch, so taps on the loading overlay do not pass through to views behind it.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalberen.R;

public class LoadingView extends RelativeLayout implements View.OnTouchListener {

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this);
		setOnTouchListener(this);
	}

	public LoadingView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
