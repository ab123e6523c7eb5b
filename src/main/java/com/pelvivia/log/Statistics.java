/*
 * Tracks app usage in static state. onResume starts or continues a session id, onPause adds the
 * visit length to the session total and hands the visit to a SessionSaveTask, and onEvent writes
 * event rows straight into StatisticsHelper's database. Calls must pair onResume with onPause,
 * because onPause measures from the last resumeTime. All fields are shared by every caller in the
 * process.
 */
package com.pelvivia.log;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelvivia.log.storage.SessionSaveTask;

import java.util.UUID;

/**
 * Usage statistics. Each visit (onResume to onPause) is saved as a part of a session, and events
 * as rows; SessionSaveTask stores them and uploads what is waiting once per send interval.
 */
public class Statistics {
    /**
     * A resume within this many milliseconds of the last pause continues the same session.
     */
    private static final long SESSION_GAP = 30 * 1000;
    static boolean debug;
    /**
     * Null until the first onResume; a fresh random UUID marks each new session.
     */
    private static String session;
    private static long resumeTime;
    private static long pauseTime;
    private static long totalTime;
    private static int startSended;

    /**
     * Uploads what an earlier run left waiting, when it is due.
     */
    public static void init(Context context) {
        new SessionSaveTask(context.getApplicationContext(), null, 0, 0, 0, 0,
                getMetaValue(context, "app_key"), false).start();
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onResume(Context context) {
        resumeTime = System.currentTimeMillis();
        // Example: a pause at 100000 ms and a resume at 125000 ms keep the session, since 25000 is
        // not over 30000. A resume at 131000 starts a new one and resets totalTime and
        // startSended.
        if (session == null || resumeTime - pauseTime > SESSION_GAP) {
            session = UUID.randomUUID().toString();
            totalTime = 0;
            startSended = 0;
        }
    }

    /**
     * Saves the visit with the session's running total; only a session's first part has
     * startSended 0.
     */
    public static void onPause(Context context) {
        pauseTime = System.currentTimeMillis();
        // Example: resume at 1000 and pause at 4000 add 3000; a second visit of 2000 in the same
        // session makes the total 5000.
        totalTime += pauseTime - resumeTime;
        new SessionSaveTask(context.getApplicationContext(), session, resumeTime, pauseTime, totalTime,
                startSended, getMetaValue(context, "app_key"), false).start();
        // Set after the task is created, so only the first save of a session carries 0.
        startSended = 1;
    }

    public static void onEvent(Context context, String event) {
        onEvent(context, event, null);
    }

    /**
     * Records an event with an optional parameter; it goes up with the next upload.
     */
    public static void onEvent(Context context, String event, String param) {
        ContentValues values = new ContentValues();
        values.put("tj_event", event);
        values.put("tj_param", param);
        values.put("tj_time", System.currentTimeMillis());
        StatisticsHelper.insertEvent(context, values);
    }

    public static void reportError(Context context, String tag, String message) {
        onEvent(context, "error", tag + ": " + message);
    }

    /**
     * Hours between two uploads.
     */
    public static int getSendIntervalHours(Context context) {
        // Fixed at one hour, so shouldSend waits 3600000 ms between unforced uploads.
        return 1;
    }

    /**
     * A meta-data value of the application, or null when it is absent.
     */
    public static String getMetaValue(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Meta-data values need not be strings, such as numbers, so String.valueOf turns any
            // value into text.
            return meta == null || meta.get(key) == null ? null : String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
