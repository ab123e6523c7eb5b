/*
 * Application entry point that, on each process start, keeps a static application Context,
 * initialises Statistics with debug mode off, and sets up push, registering only in the main
 * process but installing the logger in every process.
 */
package com.dalberen;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.pelvivia.log.Statistics;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MainApplication extends Application {

	public static final String TAG = "com.dalberen";
	public static Context appContext;

	public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
	public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = this;

		Statistics.init(MainApplication.this);
		Statistics.setDebugMode(false);

		initPush();
	}

	private void initPush() {
		// 仅在主进程中注册推送
		if (isMainProcess()) {
			MiPushClient.registerPush(this, APP_ID, APP_KEY);
		}
		Logger.setLogger(this, new MiPushLogger(this));
	}

	/**
	 * Android runs Application.onCreate in every process of the app, and the main process is the
	 * one named after the package; this matches the current pid against that name, so a process
	 * named pkg:remote fails the equality check.
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

}
