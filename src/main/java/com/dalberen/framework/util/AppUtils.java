/*
 * Static helpers used across the app: reading string resources without ever returning null,
 * looking up the installed version name, resetting session and stored login preferences on logout,
 * and launching WebviewActivity with URL, title and optional data extras. The three webview
 * launchers share the same guards and extras and differ only in the open-method, data and refresh
 * extras and in whether a result is expected. isAppInstalled scans the package manager's full
 * installed list.
 */
package com.dalberen.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalberen.MainApplication;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.webview.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
	private static int state = -1;

	/**
	 * 获取string资源文件
	 * 
	 * @return string
	 */
	public static String getString(int id) {
		String str = null;
		try {
			// Any failure, such as an unknown resource id, is printed and falls through to the
			// empty-string default below.
			str = MainApplication.appContext.getString(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (str == null)
			str = "";
		return str;
	}

	/**
	 * Returns "" when the package manager cannot find this app's own package.
	 */
	public static String getVersionName(Context cxt) {
		String versionName = "";
		PackageManager pmManager = cxt.getPackageManager();
		PackageInfo pInfo = null;
		try {
			pInfo = pmManager.getPackageInfo(cxt.getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static void logout() {
		com.xiaomi.mipush.sdk.d.c(MainApplication.appContext, SessionManager.getInstance()
				.getPassid(), null);
		// clearAccount is called only after the passid has been read for the statement above.
		SessionManager.clearAccount();
		// These writes go through PrefUtils, so each value is visible to later reads in this
		// process at once while the disk write happens asynchronously.
		PrefUtils.putString("job_id", "");
		PrefUtils.putString("user_name", "");
		PrefUtils.putString("user_level", "");
		PrefUtils.putBoolean("user_level_reminder", true);
		PrefUtils.putBoolean("app_login_state", false);
		new HomeIndex().clearIndexCache();
	}

	public static void hideSoftInput(Activity activity) {
		new SoftInputHider(activity).start();
	}

	public static void openWebview(Activity activity, String title, String url) {
		// Nothing starts when the URL is empty, the activity is null or the activity is already
		// finishing; the title extra is added only when non-empty.
		if (!TextUtils.isEmpty(url) && activity != null
				&& !activity.isFinishing()) {
			Intent intent = new Intent(MainApplication.appContext,
					WebviewActivity.class);
			intent.putExtra("browser_url", url);
			if (!TextUtils.isEmpty(title)) {
				intent.putExtra("browser_title", title);
			}
			activity.startActivity(intent);
		}
	}

	public static void openWebviewWithData(Activity activity, String title,
			String url, String data) {
		if (!TextUtils.isEmpty(url) && activity != null
				&& !activity.isFinishing()) {
			Intent intent = new Intent(MainApplication.appContext,
					WebviewActivity.class);
			// Unlike openWebview, this sets open method 2 and passes the data extra, which may be
			// null.
			intent.putExtra("webview_open_method", 2);
			intent.putExtra("data", data);
			intent.putExtra("browser_url", url);
			if (!TextUtils.isEmpty(title)) {
				intent.putExtra("browser_title", title);
			}
			activity.startActivity(intent);
		}
	}

	public static void openWebviewForResult(Activity activity, String title,
			String url, String data, int requestCode) {
		if (!TextUtils.isEmpty(url) && activity != null
				&& !activity.isFinishing()) {
			Intent intent = new Intent(MainApplication.appContext,
					WebviewActivity.class);
			intent.putExtra("webview_open_method", 2);
			intent.putExtra("data", data);
			intent.putExtra("browser_url", url);
			// The refresh flag and startActivityForResult are the only differences from
			// openWebviewWithData; the result comes back to this activity's onActivityResult with
			// requestCode.
			intent.putExtra("refresh_data", true);
			if (!TextUtils.isEmpty(title)) {
				intent.putExtra("browser_title", title);
			}
			activity.startActivityForResult(intent, requestCode);
		}
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		// Collects every installed package name and checks membership, so a null or empty
		// packageName yields false.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				pName.add(pinfo.get(i).packageName);
			}
		}
		return pName.contains(packageName);
	}
}
