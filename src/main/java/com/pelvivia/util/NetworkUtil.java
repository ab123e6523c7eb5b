/*
 * Reads the active network from ConnectivityManager and reports whether it is connected or is a
 * mobile network. Both answers are false when there is no service or no active network.
 */
package com.pelvivia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkEnabled(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type is checked, so a mobile network that is not yet connected also returns
        // true.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
