package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.dalberen.Screens;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.framework.util.SharedPrefs;

import stubserver.StubServer;

/**
 * Test helper: the seeded approved technician signed in, and an order opened as the order list
 * opens it.
 */
final class Orders {

	private Orders() {
	}

	/** Serves, and stores the session of the seeded technician p1001 as a sign-in leaves it. */
	static StubServer signedIn() {
		Screens.reset();
		SessionManager.getInstance().setFirstStart(false);
		StubServer server = Screens.serve();
		SessionManager.saveLoginInfo("1001", "p1001", "t1001", "s1001", null, "13800000001", "1");
		SharedPrefs.putString2("user_status", "19");
		return server;
	}

	/** Presses the back key. */
	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Opens a new order's screen from the given one, with the extras the order list gives. */
	static Activity offer(StubServer server, Activity from, String oid) {
		OrderBean order = JSON.parseObject(server.order(oid), OrderBean.class);
		from.startActivity(new Intent(from, OrderActivity.class).putExtra("data", order)
				.putExtra("order_remain_time", new OrderCountdown(order).getRemainingSeconds(oid)));
		return Screens.next(from);
	}

	/** Opens an order's detail from the given one, as the order list does. */
	static OrderDetailActivity detail(Activity from, String oid) {
		from.startActivity(new Intent(from, OrderDetailActivity.class).putExtra("order_id", oid));
		OrderDetailActivity detail = (OrderDetailActivity) Screens.next(from);
		Screens.await(() -> detail.orderDetail != null);
		return detail;
	}
}
