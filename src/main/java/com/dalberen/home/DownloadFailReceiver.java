/*
 * Handles the download-failure broadcast for the app package. For the "alliance.download.fail"
 * action, it records a statistics event and then makes two UmengUpdateAgent.a calls. It ignores a
 * null intent and any other action.
 */
package com.dalberen.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalberen.MainApplication;
import com.pelvivia.log.Statistics;
import com.umeng.update.UmengUpdateAgent;

/**
 * APK的下载失败
 */
class DownloadFailReceiver extends BroadcastReceiver{ 
    
    final MainActivity activity;
    
    DownloadFailReceiver(MainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The event label is passed as a fixed string. The first call takes the application
        // context and the second takes the listener held by the host MainActivity.
        if ("alliance.download.fail".equals(intent.getAction())) {
            Statistics.onEvent(activity.getApplicationContext(), "upgrade",
                    "md5 length != 32");
            // 执行umeng更新
            UmengUpdateAgent.a(MainApplication.appContext);
            UmengUpdateAgent.a(activity.updateListener);
        }
    }
}
