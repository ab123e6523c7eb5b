/*
 * Helpers that bring the app to where the order tests begin: signedIn stores p1001's session and
 * serves, start brings up the main screen, and offer or detail opens a screen from it with the
 * order list's extras. answering and answered are a pair around the dalberen.server system
 * property: the first points it at a loopback server with one fixed reply, the second points it
 * back at the StubServer.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dalberen.Screens;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.OrderCountdown;
import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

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
		Screens.session("p1001");
		return Screens.serve();
	}

	/** Starts the app to its main screen and lets the home load, which opens the newest new order by itself. */
	static Activity start() {
		Activity main = Screens.start();
		// Waits for the start that the loaded home makes by itself, then settles, so the test
		// begins after that start instead of racing it.
		Screens.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Screens.settle();
		return main;
	}

	/** Opens a new order's screen from the given one, with the extras the order list gives. */
	static Activity offer(StubServer server, Activity from, String oid) {
		OrderBean order = JSON.parseObject(server.order(oid), OrderBean.class);
		// Drops earlier starts, such as the home's own order screen, so Screens.next reads this
		// one.
		shadowOf(from).clearNextStartedActivities();
		from.startActivity(new Intent(from, OrderActivity.class).putExtra("data", order)
				.putExtra("order_remain_time", new OrderCountdown(order).getRemainingSeconds(oid)));
		return Screens.next(from);
	}

	/**
	 * Points the app at a server on loopback that answers every call with this reply, as a backend
	 * may answer; stop it and point the app back at the stand-in with {@link #answered}.
	 */
	static HttpServer answering(String reply) {
		try {
			// Port 0 lets the system pick a free port; the real port is read back below for the
			// property.
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			http.createContext("/", exchange -> {
				// An empty reply gives length 0, which this server API treats as a body of unknown
				// length; closing the stream ends it with no bytes.
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			http.start();
			System.setProperty("dalberen.server", "http://127.0.0.1:" + http.getAddress().getPort());
			return http;
		} catch (IOException e) {
			// Wrapping the IOException lets callers use this without declaring it, and still fails
			// the test.
			throw new AssertionError(e);
		}
	}

	static void answered(HttpServer http, StubServer server) {
		// Settling first lets calls already sent to this server get their reply before it stops.
		Screens.settle();
		http.stop(0);
		System.setProperty("dalberen.server", server.url());
	}

	/** Opens an order's detail from the given one, as the order list does. */
	static OrderDetailActivity detail(Activity from, String oid) {
		shadowOf(from).clearNextStartedActivities();
		from.startActivity(new Intent(from, OrderDetailActivity.class).putExtra("order_id", oid));
		OrderDetailActivity detail = (OrderDetailActivity) Screens.next(from);
		// A non-null orderDetail shows the detail's load has finished, so callers can click its
		// buttons.
		Screens.await(() -> detail.orderDetail != null);
		return detail;
	}
}
