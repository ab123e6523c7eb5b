/*
 * Feeds pushes to the app as broadcasts and checks which screen each one starts. A new-order push
 * opens the order with its remaining seconds; a page push opens the main screen, an order detail
 * or nothing, by its page number; an order taken in the last half hour, or one arriving while the
 * app is in the background, opens only when clicked. The log tag shows the push alias set at start
 * and unset at logout.
 */
package com.dalberen.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import com.dalberen.Screens;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.PrefUtils;
import com.dalberen.home.MainActivity;
import com.dalberen.order.OrderActivity;
import com.dalberen.order.OrderDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.reset();
		Screens.session("p1001");
		server = Screens.serve();
	}

	@After
	public void tearDown() {
		Screens.stop(server);
	}

	/** Hands a push to the app as the push service would: 1 arrived, 2 clicked. */
	private Intent push(int callback, String content) {
		app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
				.putExtra("type", callback).putExtra("message", new MiPushMessage(content, null, null)));
		// The receiver runs on the main looper, so idling it delivers the broadcast before the
		// next start is read; null means nothing was started.
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedActivity();
	}

	/** What the push stand-in was asked to do, as the app's push logger logs it. */
	private static List<String> pushLog() {
		List<String> log = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.dalberen")) {
			log.add(item.msg);
		}
		return log;
	}

	private static String order(String oid, long sentSecondsAgo) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// The content is JSON held inside a string, hence the doubled escapes; send_time is now
		// less the given seconds, so 60 gives a time one minute back.
		return "{\"type\":\"1\",\"content\":\"{\\\"oid\\\":\\\"" + oid + "\\\",\\\"send_time\\\":\\\""
				+ format.format(new Date(now - sentSecondsAgo * 1000)) + "\\\",\\\"currentTime\\\":\\\"" + format.format(new Date(now)) + "\\\"}\"}";
	}

	private static String page(int page, String status) {
		// Every page push names order 9001.
		return "{\"type\":\"2\",\"content\":\"{\\\"page\\\":" + page + ",\\\"oid\\\":\\\"9001\\\",\\\"status\\\":\\\"" + status + "\\\"}\"}";
	}

	@Test
	public void pushesOpenTheOrderAndThePagesTheyName() {
		assertEquals(MainActivity.class, Screens.start().getClass());
		// The home opens its newest new order by itself: that start is not the push's.
		Screens.settle();
		// Clearing the started list keeps the home's own start out of what push returns.
		shadowOf(app).clearNextStartedActivities();
		assertTrue(pushLog().contains("set alias p1001: no push service"));

		Intent order = push(1, order("9001", 60));
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("9001", ((OrderBean) order.getSerializableExtra("data")).getOid());
		// Sent 60 s ago, the order is expected to have 240 s left; the delta of 2 allows for the
		// clock moving during the test.
		assertEquals(240, order.getIntExtra("order_remain_time", -1), 2);
		// Building and destroying each screen from the pushed intent checks it can open with those
		// extras.
		Robolectric.buildActivity(OrderActivity.class, order).setup().destroy();

		Intent detail = push(2, page(4, "600"));
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("9001", detail.getStringExtra("order_id"));
		// Page 4 with status 600 sets the refresh flag; with status 500 it is absent, as the last
		// test shows.
		assertTrue(detail.getBooleanExtra("refresh_data", false));
		Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().destroy();

		AppUtils.logout();
		assertTrue(pushLog().contains("unset alias p1001: no push service"));
	}

	@Test
	public void anOrderPushedWhileTheAppIsInTheBackgroundOpensOnlyWhenItsNotificationIsClicked() {
		assertEquals(MainActivity.class, Screens.start().getClass());
		Screens.settle();
		shadowOf(app).clearNextStartedActivities();
		// The user has left the app: its process lives on behind another app's screen.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
		// A process of CACHED importance stands for an app left behind another app's screen.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));

		// In the background the arrival starts nothing; the click on its notification opens the
		// order with the same remaining time.
		assertNull(push(1, order("9003", 60)));
		Intent clicked = push(2, order("9003", 60));
		assertEquals(OrderActivity.class.getName(), clicked.getComponent().getClassName());
		assertEquals("9003", ((OrderBean) clicked.getSerializableExtra("data")).getOid());
		assertEquals(240, clicked.getIntExtra("order_remain_time", -1), 2);
	}

	@Test
	public void anOrderTakenInTheLastHalfHourOpensNothingAndPagesGoByNumber() {
		PrefUtils.putString("order_accept_id", "9002");
		// 29 minutes back is within the half hour, so the arrival opens nothing and a click opens
		// the detail; at 31 minutes the same push opens the order screen again.
		PrefUtils.putLong("order_accept_time", System.currentTimeMillis() - 29 * 60000);
		assertNull(push(1, order("9002", 10)));
		Intent clicked = push(2, order("9002", 10));
		assertEquals(OrderDetailActivity.class.getName(), clicked.getComponent().getClassName());
		assertEquals("9002", clicked.getStringExtra("order_id"));
		PrefUtils.putLong("order_accept_time", System.currentTimeMillis() - 31 * 60000);
		assertEquals(OrderActivity.class.getName(), push(1, order("9002", 10)).getComponent().getClassName());

		// Pages 1 to 3 all open the main screen with data 1; page 5 asks for the introduction
		// dialog, and page 6 opens nothing.
		for (int page = 1; page <= 3; page++) {
			Intent home = push(2, page(page, "600"));
			assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
			assertEquals(1, home.getIntExtra("data", 0));
		}
		assertTrue(push(2, page(5, "600")).getBooleanExtra("alert_introduce_dialog", false));
		Intent detail = push(2, page(4, "500"));
		assertEquals("9001", detail.getStringExtra("order_id"));
		assertFalse(detail.hasExtra("refresh_data"));
		assertNull(push(2, page(6, "600")));
	}
}
