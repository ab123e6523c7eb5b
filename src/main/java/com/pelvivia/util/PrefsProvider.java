/*
 * Opens the private preferences file named pelvivia, where StatisticsHelper keeps last_send_time.
 */
package com.pelvivia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics library's own preferences file.
 */
public class PrefsProvider {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pelvivia", Context.MODE_PRIVATE);
    }
}
