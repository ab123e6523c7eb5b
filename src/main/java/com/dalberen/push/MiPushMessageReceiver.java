/*
 * Receives callbacks from the Xiaomi push SDK, stores the registration id, alias, topic and
 * accept-time window reported by successful commands, and turns order and page notifications into
 * activity launches. Notification payloads are parsed as JSON with a "type" and a "content"
 * string: type "1" content becomes an OrderBean and type "2" content becomes a PageBean. When an
 * order arrives that was not recently accepted, a shared static OrderCountdown is built.
 * OrderActivity opens right away only when the app's own process is first in the process list and
 * in the foreground. On a click, that same static timer decides between OrderActivity and
 * MainActivity, while acceptance is read from the "order_accept_id" and "order_accept_time"
 * preferences.
 */
package com.dalberen.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalberen.MainApplication;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.bean.response.PageBean;
import com.dalberen.framework.util.LogUtils;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.framework.util.PrefUtils;
import com.dalberen.home.MainActivity;
import com.dalberen.order.OrderActivity;
import com.dalberen.order.OrderDetailActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.d;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {

    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String messageContent;
    private String mAcceptStart;
    private String mAcceptEnd;
    /**
     * Window in milliseconds within which a stored acceptance still counts: 30 × 60 × 1000 =
     * 1,800,000 ms.
     */
    private final long orderTimeout = 30*60*1000; // 30分钟
    private long lastOrderTime = -1;
    private String logTag = "MIPush";
    /**
     * Static, so every instance of this receiver shares it; it stays null until
     * onNotificationMessageArrived sees an order that was not accepted within the window.
     */
    private static OrderCountdown orderTimer;

    /**
     * True only when the first entry of the running-process list has this package name and this
     * pid, and that process is in the foreground. A null context, a null or empty list, or an empty
     * package name gives false.
     */
    private boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        String packname = context.getPackageName();
        int pid = android.os.Process.myPid();
        return list != null && list.size() > 0 && list.get(0) != null && !TextUtils.isEmpty(packname) && packname.equals(list.get(0).processName) && list.get(0).pid == pid && list.get(0).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * True only when orderId equals the stored id and the stored accept time is less than
     * orderTimeout ago. For example, accepted at 1,000,000 ms and checked at 2,000,000 ms gives
     * 1,000,000 < 1,800,000, so true. With no stored time the default 0 makes the difference the
     * whole current time, far above the window, and a null orderId always gives false.
     */
    private boolean isOrderAccepted(String orderId) {
        long currentTime = System.currentTimeMillis();
        long lastAcceptTime = PrefUtils.getLong("order_accept_time", 0L);
        String lastId = PrefUtils.getString("order_accept_id", "");
        return orderId != null && orderId.equals(lastId) && currentTime - lastAcceptTime < orderTimeout;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(logTag, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing or short argument lists leave cmdArg1 and cmdArg2 null instead of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 updates the stored value; any other code leaves the previous
            // value in place.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
                LogUtils.info(logTag, "mAlias ：  ---》  " + mAlias);
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                // Like set-alias, the argument is stored, so mAlias holds the alias named by the
                // last successful alias command, whether set or unset.
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                // The accept-time command reports the start and the end as its first and second
                // arguments.
                mAcceptStart = cmdArg1;
                mAcceptEnd = cmdArg2;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(logTag, "onNotificationMessageArrived is called. " + message.toString());
        // The c() value is kept in messageContent and parsed as JSON below; a non-empty topic
        // takes precedence over the alias.
        messageContent = message.c();
        if (!TextUtils.isEmpty(message.e())) {
            mTopic = message.e();
        } else if (!TextUtils.isEmpty(message.d())) {
            mAlias = message.d();
        }

        if (!TextUtils.isEmpty(messageContent)) {
            // Only objects that have both "type" and "content" are handled, and content is itself
            // a JSON string decoded a second time.
            JSONObject object = JSON.parseObject(messageContent);
            String dataType = object.getString("type");
            String content = object.getString("content");
            if (dataType != null && content != null) {
                if (dataType.equals("1")) {
                    OrderBean orderBean = JSON.parseObject(content, OrderBean.class);

                    // An order accepted within the window starts no activity here; any other order
                    // gets a fresh countdown that replaces the shared one.
                    if (isOrderAccepted(orderBean.getOid())) {
                        d.f(MainApplication.appContext);
                    } else {
                        // 获取订单的剩余时间
                        orderTimer = new OrderCountdown(orderBean);

                        // Outside the foreground nothing is launched, but the countdown already
                        // exists, so a later click can still open OrderActivity with the remaining
                        // seconds.
                        if (isAppInForeground(context.getApplicationContext())) {
                            Intent intent = new Intent();
                            intent.putExtra("data", orderBean);
                            intent.setClass(context.getApplicationContext(), OrderActivity.class);
                            // The remaining seconds are looked up by order id in the countdown
                            // built just above.
                            intent.putExtra("order_remain_time", orderTimer.getRemainingSeconds(orderBean.getOid()));
                            // NEW_TASK is required because the application context, not an
                            // activity, starts the activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(logTag, "onNotificationMessageClicked is called. " + message.toString());
        messageContent = message.c();
        if (!TextUtils.isEmpty(message.e())) {
            mTopic = message.e();
        } else if (!TextUtils.isEmpty(message.d())) {
            mAlias = message.d();
        }

        if (!TextUtils.isEmpty(messageContent)) {
            JSONObject object = JSON.parseObject(messageContent);
            String dataType = object.getString("type");
            String content = object.getString("content");
            if (dataType != null && content != null) {
                if (dataType.equals("1")) {
                    OrderBean orderBean = JSON.parseObject(content, OrderBean.class);

                    // A click on an order accepted within the window opens that order's detail
                    // page by id instead of the order offer.
                    if (isOrderAccepted(orderBean.getOid())) {
                        Intent intent = new Intent();
                        intent.setClass(context.getApplicationContext(), OrderDetailActivity.class);
                        intent.putExtra("order_id", orderBean.getOid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);

                    } else {
                        Intent intent = new Intent();

                        // The static timer is only set by an earlier arrival callback; without one
                        // the click falls back to MainActivity. The timer may have been built for
                        // a different order, so the lookup uses this order's id.
                        if (orderTimer != null) {
                            intent.putExtra("data", orderBean);
                            intent.setClass(context.getApplicationContext(), OrderActivity.class);
                            intent.putExtra("order_remain_time", orderTimer.getRemainingSeconds(orderBean.getOid()));

                        } else {
                            intent.setClass(context.getApplicationContext(), MainActivity.class);
                        }

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }

                } else if (dataType.equals("2")) {
                    PageBean pageBean = JSON.parseObject(content, PageBean.class);

                    if (pageBean != null) {
                        Intent intent = new Intent();
                        // Pages 1 to 3 all open MainActivity with data 1, pages 4 and 5 open the
                        // order detail, and any other page number returns without starting
                        // anything.
                        switch (pageBean.getPage()) {

                            case 1:
                                intent.putExtra("data", 1);
                                intent.setClass(context.getApplicationContext(), MainActivity.class);
                                break;

                            case 2:
                                intent.putExtra("data", 1);
                                intent.setClass(context.getApplicationContext(), MainActivity.class);
                                break;

                            case 3:
                                intent.putExtra("data", 1);
                                intent.setClass(context.getApplicationContext(), MainActivity.class);
                                break;

                            case 4:  // 订单详情页
                                intent.putExtra("order_id", pageBean.getOid());
                                // Statuses "600", "601" and "501" also ask the detail page to
                                // refresh its data.
                                if ("601".equals(pageBean.getStatus()) || "600".equals(pageBean.getStatus()) || "501".equals(pageBean.getStatus())) {
                                    intent.putExtra("refresh_data", true);
                                }
                                intent.setClass(context.getApplicationContext(), OrderDetailActivity.class);
                                break;

                            case 5:
                                intent.putExtra("order_id", pageBean.getOid());
                                intent.putExtra("alert_introduce_dialog", true);
                                intent.setClass(context.getApplicationContext(), OrderDetailActivity.class);
                                break;

                            default:
                                return;
                        }

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }

                } else {
                    // Any type other than "1" or "2" simply opens MainActivity.
                    Intent intent = new Intent();
                    intent.setClass(context.getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages only update the stored content, topic or alias; nothing is parsed
        // and no activity is launched.
        Log.v(logTag, "onReceivePassThroughMessage is called. " + message.toString());
        messageContent = message.c();
        if (!TextUtils.isEmpty(message.e())) {
            mTopic = message.e();
        } else if (!TextUtils.isEmpty(message.d())) {
            mAlias = message.d();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(logTag, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Mirrors the register branch of onCommandResult: cmdArg2 is computed but only the first
        // argument is stored, and only on result code 0.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
    }
}
