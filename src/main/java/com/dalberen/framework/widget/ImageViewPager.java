/*
 * A ViewPager that catches the IllegalArgumentException the base class can throw while deciding
 * whether to intercept a touch.
 */
package com.dalberen.framework.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 
 * 捕获手指触动图片时产生的异常
 */
public class ImageViewPager extends ViewPager {

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewPager(Context context) {
		super(context);
	}

	@Override  
	public boolean onInterceptTouchEvent(MotionEvent ev) {  
	    // If super throws, this stays false, so the event is not intercepted and goes on to the
	    // child views.
	    boolean isSuccess = false;  
	    try {  
	        isSuccess = super.onInterceptTouchEvent(ev);  
	    } catch (IllegalArgumentException e) {  
	        e.printStackTrace();  
	    }  
	    return isSuccess;  
	}  
}
