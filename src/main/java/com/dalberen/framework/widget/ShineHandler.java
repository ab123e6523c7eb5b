/*
 * On each message it advances the SlideView's gradient shift by 5 dp, translates the gradient by
 * that shift, redraws, and posts message 1 again. The loop therefore keeps running until message 1
 * is taken off the queue.
 */
package com.dalberen.framework.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 moves the hint text gradient one step and comes back 50 ms later, so a shine runs
 * along the text until the icon is held.
 */
class ShineHandler extends Handler {

	final SlideView view;

	ShineHandler(SlideView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// The mirrored gradient repeats every 200 dp, so the shift wraps there without a jump.
		view.gradientShift = (view.gradientShift + (int) (5 * view.density)) % (int) (200 * view.density);
		// At density 2, the shift steps by 10 px and wraps from 390 back to 0 at 400.
		view.matrix.setTranslate(view.gradientShift, 0);
		view.gradient.setLocalMatrix(view.matrix);
		view.invalidate();
		sendEmptyMessageDelayed(1, 50);
	}
}
