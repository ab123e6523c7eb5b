/*
 * Tracks activities in a static stack whose top is the most recently pushed one; the lazily
 * created singleton only gives access to that shared stack. finishActivitiesAbove reads the top
 * through currentActivity and passes it to finishActivity, which also removes it, so each pass of
 * the loop sees a new top until the wanted class or an empty stack is reached.
 */
package com.dalberen.framework.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	private ActivityStack() {
	}

	private static ActivityStack instance = null;

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * Empty until the first pushActivity call.
	 */
	private static Stack<Activity> activities = new Stack<Activity>();

	/**
	 * Returns null when the stack is empty instead of letting lastElement throw.
	 */
	public Activity currentActivity() {
		Activity activity = null;
		if (!activities.isEmpty()) {
			activity = activities.lastElement();
		}
		return activity;
	}

	public void pushActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	/**
	 * With stack [A, B, C] and cls A, this finishes C, then B, and stops with A on top; if no
	 * activity has class cls, every activity is finished and the stack ends empty.
	 */
	public void finishActivitiesAbove(Class<?> cls) {
		while (true) {
			Activity currentActivity = currentActivity();
			if (currentActivity != null) {
				if (currentActivity.getClass().equals(cls)) {
					break;
				}
				finishActivity(currentActivity);
			} else {
				break;
			}
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
			// Removal happens even when the activity was already finishing, so the loop in
			// finishActivitiesAbove always makes progress.
			activities.remove(activity);
		}
	}

	public boolean hasActivity(Class<?> cls) {
		boolean has = false;
		if (activities != null && cls != null) {
			for (int i = 0; i < activities.size(); i++) {
				// Exact class match only, so a subclass of cls is not counted.
				if (activities.get(i).getClass().equals(cls)) {
					has = true;
					break;
				}
			}
		}
		return has;
	}

}
