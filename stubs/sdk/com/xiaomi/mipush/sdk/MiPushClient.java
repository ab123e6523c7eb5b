package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK client: there is no push service, so registering does nothing.
 */
public class MiPushClient {

	public static void registerPush(Context context, String appId, String appKey) {
		Logger.log("registerPush: no push service");
	}
}
