/*
 * Asks ConnectivityManager, through the application context, for the active network and reports
 * whether it is connected. The user can optionally be told by toast.
 */
package com.dalberen.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalberen.MainApplication;
import com.dalberen.R;

/**
 * Whether a network is connected; with showToast, being offline is told by the network_error toast.
 */
public class NetworkUtils {

	public static boolean checkNetwork(boolean showToast) {
		ConnectivityManager cm = (ConnectivityManager) MainApplication.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and that case counts as
		// offline, the same as a network that is not connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		if (!connected && showToast) {
			ToastUtils.showToast(R.string.network_error);
		}
		return connected;
	}

	public static boolean isNetworkAvailable(boolean showToast) {
		return checkNetwork(showToast);
	}
}
