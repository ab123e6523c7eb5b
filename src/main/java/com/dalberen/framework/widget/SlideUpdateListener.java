/*
 * Copies each animated Float value into the SlideView's offset and redraws, so the animator moves
 * the icon frame by frame. The animator must produce Float values for the cast to hold.
 */
package com.dalberen.framework.widget;

import android.animation.ValueAnimator;

/**
 * Moves the icon to each animated offset.
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SlideView view;

	SlideUpdateListener(SlideView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.offset = (Float) animation.getAnimatedValue();
		view.invalidate();
	}
}
