/*
 * A ViewPager whose swipe paging is off until setEnableScroll(true) is called. While scrolling is
 * disabled, both touch handlers return false, so the pager neither takes nor handles gestures.
 * Pages can still be changed in code through setCurrentItem.
 */
package com.dalberen.framework.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeViewPager extends ViewPager {

	private boolean scrollEnabled;

	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollEnabled = false;
	}

	public HomeViewPager(Context context) {
		super(context);
		scrollEnabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Returning false lets child pages keep receiving touches instead of the pager taking
			// over the gesture.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	/**
	 * This takes effect on the next touch event, because each handler checks the flag on every
	 * call.
	 */
	public void setEnableScroll(boolean state) {
		scrollEnabled = state;
	}

}
