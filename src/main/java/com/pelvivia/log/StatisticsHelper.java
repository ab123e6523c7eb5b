/*
 * Owns one lazily opened SQLite database with a session table and an event table, shared by the
 * static insert methods and sendData. sendData reads every row of both tables in _id order into
 * one JSON object with a header, signs it with the app key and posts it through HttpSender. On an
 * accepted reply it deletes the rows up to the last _id it read and records the send time that
 * shouldSend checks. Logging is gated by the debug flag in Statistics.
 */
package com.pelvivia.log;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelvivia.net.HttpSender;
import com.pelvivia.util.Config;
import com.pelvivia.util.NetworkUtil;
import com.pelvivia.util.PrefsProvider;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Storage, signing and upload behind Statistics. Sessions and events wait in the database
 * pelvivia.db until an upload is answered with {"status":true}.
 */
public class StatisticsHelper {
    private static final String URL = "http://stats.example/index.php?action=session";
    private static final String[] TABLES = {"session", "event"};
    /**
     * Opened once and then kept for the process; db(...) is synchronized, so concurrent first
     * callers share one instance.
     */
    private static SQLiteDatabase db;

    private static synchronized SQLiteDatabase db(Context context) {
        if (db == null) {
            db = context.getApplicationContext().openOrCreateDatabase("pelvivia.db", Context.MODE_PRIVATE, null);
            // IF NOT EXISTS leaves existing tables and their rows as they are. The event columns
            // match the keys Statistics.onEvent puts.
            db.execSQL("CREATE TABLE IF NOT EXISTS session (_id INTEGER PRIMARY KEY AUTOINCREMENT, tj_session TEXT,"
                    + " tj_start INTEGER, tj_end INTEGER, tj_total_time INTEGER, tj_start_sended INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS event (_id INTEGER PRIMARY KEY AUTOINCREMENT, tj_event TEXT,"
                    + " tj_param TEXT, tj_time INTEGER)");
        }
        return db;
    }

    public static long insertSession(Context context, ContentValues values) {
        return db(context).insert("session", null, values);
    }

    static long insertEvent(Context context, ContentValues values) {
        return db(context).insert("event", null, values);
    }

    public static void logDebug(String tag, String msg) {
        if (Statistics.debug) {
            Log.d(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (Statistics.debug) {
            Log.i(tag, msg);
        }
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(new Date(time), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made per call because instances must not be shared across
        // threads without locking.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Who sends: app key, package and version, system and device.
     */
    public static JSONObject getHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            header.put("app_key", Statistics.getMetaValue(context, "app_key"));
            header.put("package", context.getPackageName());
            header.put("version_name", info.versionName);
            header.put("version_code", info.versionCode);
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("model", Build.MODEL);
        } catch (Exception e) {
            logInfo("Statistics", "header: " + e);
        }
        return header;
    }

    /**
     * The payload to send: {"data":data,"sign":md5 hex of appKey + data}.
     */
    public static String sign(String appKey, String data) throws GeneralSecurityException, JSONException {
        // Example: app key "k" and data "{}" hash the UTF-8 bytes of "k{}"; the 16-byte digest
        // becomes 32 lowercase hex characters.
        byte[] digest = MessageDigest.getInstance("MD5").digest((appKey + data).getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // The mask widens the byte to an int in 0..255, so each byte prints as exactly two hex
            // digits, -1 as ff.
            hex.append(String.format("%02x", b & 0xff));
        }
        return new JSONObject().put("data", data).put("sign", hex.toString()).toString();
    }

    /**
     * Due with an app key and a network, when forced or once the send interval has passed.
     */
    public static boolean shouldSend(Context context, String appKey, boolean force) {
        long last = PrefsProvider.getPrefs(context).getLong("last_send_time", 0);
        // Example: with no saved time, last is 0 and any current time is past 3600000 ms, so a
        // first send is due at once when a key and a network exist.
        return !TextUtils.isEmpty(appKey) && NetworkUtil.isNetworkEnabled(context) && (force
                || System.currentTimeMillis() - last >= Statistics.getSendIntervalHours(context) * 3600000L);
    }

    /**
     * Uploads the waiting sessions and events; the rows sent are deleted once the server accepts.
     */
    public static void sendData(Context context, String appKey) {
        try {
            JSONObject data = new JSONObject().put("header", getHeader(context));
            // Highest _id read from each table; it stays 0 when the table is empty, since
            // AUTOINCREMENT ids start at 1.
            long[] lastIds = new long[TABLES.length];
            for (int t = 0; t < TABLES.length; t++) {
                JSONArray rows = new JSONArray();
                Cursor cursor = db(context).query(TABLES[t], null, null, null, null, null, "_id");
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    // Starts at column 1 to leave _id out of the upload. Every value is sent as a
                    // string through getString.
                    for (int i = 1; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    rows.put(row);
                    // Rows come in _id order, so the last one read holds the largest id.
                    lastIds[t] = cursor.getLong(0);
                }
                cursor.close();
                data.put(TABLES[t], rows);
            }
            // With both tables empty no request is made and the send time is not updated.
            if (lastIds[0] == 0 && lastIds[1] == 0) {
                return;
            }
            String result = HttpSender.getInstance().post(URL, Config.REQUEST_PARAM, sign(appKey, data.toString()), context);
            logInfo("Statistics", "send result: " + result);
            if (new JSONObject(result).optBoolean("status")) {
                for (int t = 0; t < TABLES.length; t++) {
                    // Deleting by _id <= the last id read keeps rows inserted while the upload was
                    // running, since they get larger ids.
                    db(context).delete(TABLES[t], "_id <= ?", new String[]{String.valueOf(lastIds[t])});
                }
                // The send time is stored only after acceptance, so a failed or rejected upload
                // lets shouldSend retry without waiting the interval.
                PrefsProvider.getPrefs(context).edit().putLong("last_send_time", System.currentTimeMillis()).commit();
            }
        } catch (Exception e) {
            // Network, JSON and signing errors are only logged. Rows not yet deleted stay for the
            // next attempt.
            logInfo("Statistics", "send failed: " + e);
        }
    }
}
