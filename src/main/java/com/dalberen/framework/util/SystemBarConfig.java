/*
 * Measures the status and navigation bars of the given activity once, at construction, and keeps
 * the pixel sizes for callers to read. Whether a navigation bar exists is decided in a fixed
 * order. First comes the mainKeysProperty value held by StatusBarTint, then the platform's
 * config_showNavigationBar flag, and last the absence of a permanent menu key.
 */
package com.dalberen.framework.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and place of the system bars, read from the platform's dimension resources.
 */
class SystemBarConfig {
	private final boolean inPortrait;
	private final int smallestWidthDp;
	private final boolean hasNavigationBar;
	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;

	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
		Resources res = activity.getResources();
		inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		smallestWidthDp = res.getConfiguration().smallestScreenWidthDp;
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// A value of "1" rules the bar out and "0" forces it. Any other value, null included,
		// falls through to the platform checks below.
		if ("1".equals(StatusBarTint.mainKeysProperty)) {
			hasNavigationBar = false;
		} else if ("0".equals(StatusBarTint.mainKeysProperty)) {
			hasNavigationBar = true;
		} else if (id != 0) {
			hasNavigationBar = res.getBoolean(id);
		} else {
			hasNavigationBar = !ViewConfiguration.get(activity).hasPermanentMenuKey();
		}
		statusBarHeight = dimension(res, "status_bar_height");
		// With no navigation bar, both sizes are 0. The height resource depends on the orientation
		// read at construction, so after a rotation only a new instance gives the right height.
		navigationBarHeight = hasNavigationBar
				? dimension(res, inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavigationBar ? dimension(res, "navigation_bar_width") : 0;
	}

	private static int dimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// A dimension name the platform lacks gives 0 rather than throwing.
		return id == 0 ? 0 : res.getDimensionPixelSize(id);
	}

	boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	/**
	 * On phones in landscape the navigation bar stands at the side; on tablets it stays at the bottom.
	 */
	boolean isNavigationAtBottom() {
		// A phone with smallest width 360 dp gives false in landscape. A device of 600 dp or more
		// gives true in either orientation.
		return smallestWidthDp >= 600 || inPortrait;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}
}
