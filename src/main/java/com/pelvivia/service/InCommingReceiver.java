/*
 * Tracks how long the device has been connected in shared preferences and, once that accumulated
 * time passes a threshold, uploads a single "arrival" record. Boot, connectivity-change and its
 * own alarm broadcasts are handled, and all three do nothing once the "sys_data_issended" flag is
 * true. Connectivity changes update the "send_time_sum" and "open_network_time" pair, then
 * scheduleSendCheck folds in the elapsed span and either sends or sets an RTC_WAKEUP alarm whose
 * broadcast comes back here. The upload runs on a SessionUploadTask thread, which writes the flag
 * and the dataSended field.
 */
package com.pelvivia.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvivia.log.Statistics;
import com.pelvivia.log.StatisticsHelper;
import com.pelvivia.util.NetworkUtil;
import com.pelvivia.util.PrefsProvider;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class InCommingReceiver extends BroadcastReceiver {


    public static final String TAG = "InCommingReceiver";

    /**
     * 一次发送成功之后设置为true;
     */
    public static final String IS_SYS_DATA_SENDED_STRING = "sys_data_issended";

    boolean dataSended = false;
    public static final int SEND_DATA_TIME = 1000 * 30;

    private AlarmManager alarmManager;

    private Intent alarmIntent;

    private PendingIntent alarmPendingIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            // The threshold is recomputed from the configured hours on every broadcast with an
            // action; e.g. 24 hours gives 86,400,000 ms.
            HOUR_LATER = 1000 * 60 * 60 * Statistics.getSendIntervalHours(context);

            SharedPreferences prefs = PrefsProvider.getPrefs(context);
            // Boot only sets an alarm; it does not touch the accumulated time.
            if (action.equals("android.intent.action.BOOT_COMPLETED")) {//开机启动
                if (!prefs.getBoolean(IS_SYS_DATA_SENDED_STRING, false)) {
                    // 设置闹钟，到达时间之后进行数据上传
                    scheduleAlarm(context, HOUR_LATER);
                }
            } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {//网络切换
                if (!prefs.getBoolean(IS_SYS_DATA_SENDED_STRING, false)) {
                    // 网络改变的时候更新累计联网时间
                    SharedPreferences networkPrefs = PrefsProvider.getPrefs(context);
                    SharedPreferences.Editor edt = networkPrefs.edit();
                    long now = System.currentTimeMillis();
                    long storedSum = networkPrefs.getLong("send_time_sum", 0L);
                    // Defaulting the start to now makes the first recorded event add zero time.
                    long openTime = networkPrefs.getLong("open_network_time", now);
                    // Only a mobile connection records a new start without summing. Any other
                    // enabled network adds the time since the last start to the sum and starts anew
                    // from now. A lost connection changes neither key.
                    if (NetworkUtil.isMobileNetwork(context) && NetworkUtil.isNetworkEnabled(context)) {
                        // 记录开始联网的时间
                        edt.putLong("open_network_time", now);
                    } else if (NetworkUtil.isNetworkEnabled(context)) {
                        // 此时累计的时间
                        edt.putLong("send_time_sum", now - openTime + storedSum);
                        edt.putLong("open_network_time", now);
                    }
                    // The logged figure is computed the same way even when neither branch above
                    // stored anything, so it can differ from the saved sum.
                    StatisticsHelper.logDebug(TAG, "更新累计联网时间" + (now - openTime + storedSum) / 1000);


                    // commit() applies the edits before scheduleSendCheck reads the same keys
                    // again.
                    edt.commit();

                    // 网络改变的时候判断并且自动检测发送
                    scheduleSendCheck(context);
                }

            } else if (action.equals("com.pelvivia." + context.getPackageName())) {// 闹钟执行
                if (!prefs.getBoolean(IS_SYS_DATA_SENDED_STRING, false)) {
                    scheduleSendCheck(context);
                }

            }
        }
    }

    public static final int ONE_MINUT = 1000 * 30;
    public static final int ONE_HOUR_LATER = 1000 * 60 * 60;
    /**
     * 2分钟
     */
    public static final int second_120 = 1000 * 120;
    /**
     * 3分钟
     */
    public static final int second_180 = 1000 * 180;

    public static final int second_30 = 1000 * 30;

    /**
     * Accumulated connected time, in ms, that must be exceeded before sending; it starts at one
     * hour and is overwritten on each broadcast.
     */
    public static int HOUR_LATER = ONE_HOUR_LATER;

    /**
     * 累计联网时间，满足条件时发送到达数据，否则设置下次闹钟
     */
    private void scheduleSendCheck(Context context) {
        StatisticsHelper.logInfo(TAG, "sendArriveData");
        // Example: sum 50 min, last start 10:00, now 10:20 gives a new sum of 70 min, and the
        // start moves to 10:20.
        long currentSum = PrefsProvider.getPrefs(context).getLong("send_time_sum", 0);
        long now = System.currentTimeMillis();
        long openTime = PrefsProvider.getPrefs(context).getLong("open_network_time", now);
        // The start time moves to now with the sum, so each span is added once.
        currentSum += (now - openTime);
        PrefsProvider.getPrefs(context).edit().putLong("send_time_sum", currentSum).putLong("open_network_time", now).commit();

        boolean enable = NetworkUtil.isNetworkEnabled(context);
        // Sending needs all three: sum above the threshold, an enabled network and a mobile
        // connection.
        if (currentSum > HOUR_LATER && enable && NetworkUtil.isMobileNetwork(context)) {// 累计时间超过了HOUR_LATER并且网络可用
            // The upload runs on its own thread, so the value returned here may predate that
            // upload's result; false schedules a retry one hour later.
            if (!sendArrivedData(context)) {// 发送失败
                // 再次设置闹钟
                scheduleAlarm(context, ONE_HOUR_LATER);
            }
        } else {
            // The remaining time becomes the delay; e.g. threshold 60 min and sum 40 min give a 20
            // min alarm.
            int delay = (int) (HOUR_LATER - currentSum);
            // A zero or negative delay happens when the sum already exceeds the threshold but no
            // enabled mobile connection exists, so the check is repeated an hour later.
            if (delay <= 0) {// 这种情况下不太可能
                delay = ONE_HOUR_LATER;
            }
            scheduleAlarm(context, delay);// 设置下次闹钟提醒
        }
    }

    /**
     * 设置闹钟
     *
     * @param delay 延后的毫秒数
     */
    private void scheduleAlarm(Context context, int delay) {
        long now = System.currentTimeMillis();

        StatisticsHelper.logDebug(TAG, "设置闹钟：" + StatisticsHelper.formatTime(now, "yyyy-MM-dd HH:mm") + "延后：" + delay);
        alarmIntent = new Intent("com.pelvivia." + context.getPackageName());
        // The same action and request code 0 give a matching PendingIntent, so AlarmManager.set
        // replaces any earlier alarm rather than adding a second one.
        alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, now + delay, alarmPendingIntent);
    }

    /**
     * 发送到达数据
     *
     * @return 上一次发送的结果
     */
    private boolean sendArrivedData(Context context) {
        System.out.println("发送到达数据");

        JSONObject header = StatisticsHelper.getHeader(context);// 头部标识
        // The reported value is the sum just stored by scheduleSendCheck, in ms, as a string.
        String time = String.valueOf(PrefsProvider.getPrefs(context).getLong("send_time_sum", 0));

        JSONObject dataObject = new JSONObject();
        JSONObject sysArriveObject = new JSONObject(); // 到达数据
        JSONObject together = new JSONObject();

        try {
            sysArriveObject.put("sys_arrive", time);
            sysArriveObject.put("date", StatisticsHelper.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));

            JSONArray arriveArray = new JSONArray();
            arriveArray.put(sysArriveObject);
            together.put("sys_arrive", arriveArray);
            dataObject.put("header", header);
            dataObject.put("other", together);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String app_key = Statistics.getMetaValue(context, "app_key");
            String project = Statistics.getMetaValue(context, "project_name");
            // The project name is appended to the JSON text, and this combined string is what gets
            // signed.
            String result = dataObject.toString() + project;
            if (result != null) {
                StatisticsHelper.logInfo(TAG, "发送到达统计数据内容：" + result);
                // 发送数据
                ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                params.add(new BasicNameValuePair("project", project));
                String sign = StatisticsHelper.sign(app_key, result);
                params.add(new BasicNameValuePair("data", result));
                // The upload task receives the signature string as its payload, together with this
                // receiver so it can set dataSended.
                new Thread(new SessionUploadTask(InCommingReceiver.this, sign, context)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Returns the field's current value, not the result of the thread started above.
        return dataSended;
    }

}
