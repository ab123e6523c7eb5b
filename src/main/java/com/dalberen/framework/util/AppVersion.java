/*
 * Reads this app's own version name through the application context, returning "" when the package
 * lookup fails.
 */
package com.dalberen.framework.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalberen.MainApplication;

public class AppVersion {

	public static String getVersionName() {
		String version = "";
		PackageInfo packageinfo = getCurrentPackageInfo();
		if (packageinfo != null) {
			version = packageinfo.versionName;
		}
		return version;
	}

	private static PackageInfo getCurrentPackageInfo() {
		return getPackageInfo(0);
	}

	/**
	 * Flag 0 asks for basic package info only; a NameNotFoundException is swallowed and yields
	 * null, which getVersionName turns into "".
	 */
	private static PackageInfo getPackageInfo(int flag) {
		PackageManager pm = MainApplication.appContext.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(MainApplication.appContext.getPackageName(),
					flag);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return pi;
	}

}
