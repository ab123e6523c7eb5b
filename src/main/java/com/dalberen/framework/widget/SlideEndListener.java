/*
 * Calls onDone on the SlideView's slideListener when the slide animation ends. Nothing happens
 * while no listener is set.
 */
package com.dalberen.framework.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Reports a finished slide to the view's SlideListener.
 */
class SlideEndListener extends AnimatorListenerAdapter {

	final SlideView view;

	SlideEndListener(SlideView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (view.slideListener != null) {
			view.slideListener.onDone();
		}
	}
}
