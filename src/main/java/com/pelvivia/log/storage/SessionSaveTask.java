/*
 * Saves one session row and then, when StatisticsHelper.shouldSend allows, uploads pending
 * statistics, all on its own thread. The row is written only when the session id is non-empty and
 * the start time is positive. The send check runs even when no row was saved, so starting this
 * thread with an empty session still triggers an upload decision.
 */
package com.pelvivia.log.storage;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.pelvivia.log.StatisticsHelper;

/**
 * 保存会话并发送数据的线程
 */
public final class SessionSaveTask extends Thread {
    private String session;

    private long startTime;

    private long endTime;

    private long totalTime;

    private int startSended = 0;

    private Context context;

    private String appKey;

    private boolean forceSend;

    public SessionSaveTask(Context context, String session, long startTime, long endTime, long totalTime, int startSended, String appKey, boolean forceSend) {
        this.session = session;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.startSended = startSended;

        this.context = context;
        this.appKey = appKey;
        this.forceSend = forceSend;
    }

    public final void run() {

        // A start time of 0 or less, or an empty or null session, skips the insert entirely; e.g.
        // startTime 0 stores nothing.
        if (!TextUtils.isEmpty(session) && startTime > 0) {

            ContentValues addValues = new ContentValues();
            addValues.put("tj_session", session);
            addValues.put("tj_start", startTime);
            addValues.put("tj_end", endTime);
            addValues.put("tj_total_time", totalTime);
            addValues.put("tj_start_sended", startSended);
            // 保存会话
            long id = StatisticsHelper.insertSession(context, addValues);
            StatisticsHelper.logDebug("TJStatistics", "保存到数据中id：" + id);
        }

        StatisticsHelper.logInfo("tj", "send data thread " +
                        "发送数据");

        // forceSend and appKey are passed through unchanged, so shouldSend alone decides whether
        // sendData runs.
        if (StatisticsHelper.shouldSend(context, appKey, forceSend)) {
            StatisticsHelper.sendData(context, appKey);
        }
    }
}
