/*
 * Adds tint views over the translucent system bars of an activity's window. The constructor
 * decides translucency from the theme attributes and window flags, drops navigation translucency
 * when SystemBarConfig reports no navigation bar, and then inserts a hidden, semi-transparent
 * black view sized to each translucent bar into the decor view. Only the status-bar view can later
 * be recolored or shown, through setTintResource and setTintVisible.
 */
package com.dalberen.framework.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTint {
	static String mainKeysProperty;

	static {
		// Runs once at class load; on KitKat and later it reads the qemu.hw.mainkeys system
		// property through reflection on SystemProperties, and the field stays null below KitKat
		// or when the lookup fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				final Class<?> systemClass = Class
						.forName("android.os.SystemProperties");
				final Method getMethod = systemClass.getDeclaredMethod("get",
						String.class);
				getMethod.setAccessible(true);
				mainKeysProperty = (String) getMethod.invoke(null,
						"qemu.hw.mainkeys");
			} catch (final Throwable ignored) {
				mainKeysProperty = null;
			}
		}
	}

	private final SystemBarConfig config;

	private boolean statusBarTranslucent;
	private boolean navigationBarTranslucent;
	private boolean tintVisible;
	private View statusBarTintView;
	private View navigationBarTintView;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public StatusBarTint(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			// Theme attributes are read first and window flags can only raise them to true, so
			// either source is enough to enable translucency.
			TypedArray a = activity.obtainStyledAttributes(new int[] {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation });
			try {
				statusBarTranslucent = a.getBoolean(0, false);
				navigationBarTranslucent = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				statusBarTranslucent = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				navigationBarTranslucent = true;
			}
		}

		config = new SystemBarConfig(activity, statusBarTranslucent,
				navigationBarTranslucent);
		// Cleared before the views are added, so addStatusBarTint leaves no right margin for a
		// navigation bar that does not exist.
		if (!config.hasNavigationBar()) {
			navigationBarTranslucent = false;
		}
		if (statusBarTranslucent) {
			addStatusBarTint(activity, decorViewGroup);
		}
		if (navigationBarTranslucent) {
			addNavigationBarTint(activity, decorViewGroup);
		}
		
	}

	private void addStatusBarTint(Context context, ViewGroup view) {
		statusBarTintView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// With a translucent navigation bar on the side, the status tint stops short by that bar's
		// width instead of spanning under it.
		if (navigationBarTranslucent && !config.isNavigationAtBottom()) {
			params.rightMargin = config.getNavigationBarWidth();
		}
		statusBarTintView.setLayoutParams(params);
		// Alpha 0x99 is 153 of 255, about 60% opaque black.
		statusBarTintView.setBackgroundColor(0x99000000);
		// Starts hidden until setTintVisible(true) is called.
		statusBarTintView.setVisibility(View.GONE);
		view.addView(statusBarTintView);
	}

	private void addNavigationBarTint(Context context, ViewGroup view) {
		navigationBarTintView = new View(context);
		FrameLayout.LayoutParams params;
		// A bottom navigation bar gets a full-width strip of the bar's height; otherwise it gets a
		// full-height strip of the bar's width on the right.
		if (config.isNavigationAtBottom()) {
			params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navigationBarTintView.setLayoutParams(params);
		navigationBarTintView.setBackgroundColor(0x99000000);
		navigationBarTintView.setVisibility(View.GONE);
		view.addView(navigationBarTintView);
	}

	public void setTintResource(int resource) {
		// The status tint view exists only when the status bar is translucent, so this check keeps
		// the call away from a null view.
		if (statusBarTranslucent) {
			statusBarTintView.setBackgroundResource(resource);
		}
	}

	public void setTintVisible(boolean visible) {
		// The requested state is recorded even when there is no status tint view to update.
		tintVisible = visible;
		if(statusBarTranslucent){
			statusBarTintView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

}
