/*
 * Posts a payload string to the session endpoint through HttpSender and parses the response's
 * boolean "status". That status is stored both in the owning receiver's dataSended field and under
 * "sys_data_issended" in prefs, the key InCommingReceiver checks before doing any further work.
 * Any exception, including a response that is not JSON or has no "status", is printed and leaves
 * both values unchanged.
 */
package com.pelvivia.service;

import android.content.Context;
import android.os.Looper;

import com.pelvivia.log.StatisticsHelper;
import com.pelvivia.net.HttpSender;
import com.pelvivia.util.Config;
import com.pelvivia.util.PrefsProvider;

import org.json.JSONObject;

final class SessionUploadTask implements Runnable {

    private InCommingReceiver receiver;

    private final String payload;

    private final Context context;

    SessionUploadTask(InCommingReceiver receiver, String payload,
                      Context context) {
        this.receiver = receiver;
        this.payload = payload;
        this.context = context;
    }

    public final void run() {
        // Each run executes on a newly created Thread, so prepare() is called once on that thread.
        Looper.prepare();

        try {
            String result = HttpSender.getInstance().post("http://stats.example/index.php?action=session", Config.REQUEST_PARAM, payload, context);
            StatisticsHelper.logInfo("InCommingReceiver",
                    "发送到达统计 返回结果:" + result);
            JSONObject object = new JSONObject(result);
            boolean status = object.getBoolean("status");
            StatisticsHelper.logInfo("InCommingReceiver", "解析后状态：status:" + status);
            receiver.dataSended = status;
            // A false status is stored as well, so the receiver keeps scheduling checks.
            PrefsProvider.getPrefs(context).edit().putBoolean("sys_data_issended", status).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
