package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import static stubserver.StubServer.obj;

/**
 * Stand-in for an order's calls: GET orders/{oid} (the detail) and POST orders/{oid} with the
 * types of the new-order and detail screens, each moving the order as the screens imply and adding
 * a record to its log.
 */
class OrderApi {

	/** An order is offered for this long, as OrderCountdown counts. */
	static final long OFFER_MILLIS = 300000;

	private static final SecureRandom random = new SecureRandom();

	static Object handle(Store store, String method, String call, Map<String, String> params) {
		String[] parts = call.split("/");
		if (!parts[0].equals("orders") || parts.length != 2) {
			return null;
		}
		JSONObject order = store.orders.find(parts[1]);
		String type = params.get("type");
		if (method.equals("GET")) {
			if (type != null) {
				return null;
			}
			return order == null ? obj("status", 404, "tips", "订单不存在")
					: obj("status", 200, "tips", "", "data", order);
		}
		if (order == null) {
			return obj("status", 404, "tips", "订单不存在");
		}
		Store.Technician technician = store.byPassid(order.getString("passid"));
		String name = technician == null ? "师傅" : technician.username;
		String status = order.getString("status");
		String tips;
		switch (type) {
			case "1":
			case "6":
				if (!status.equals("100") || offerEnded(order)) {
					return obj("status", 401, "tips", "该订单已失效");
				}
				if (type.equals("6")) {
					store.orders.move(order, null, name, "忽略订单", null);
					order.put("passid", "");
					return done("");
				}
				order.put("accept_ctime", Orders.time("yyyy-MM-dd HH:mm:ss", 0));
				store.orders.move(order, "200", name, "接受订单", null);
				return done("");
			case "3":
				String time = serviceTime(params.get("service_time"));
				if (!(status.equals("200") && (!order.getBooleanValue("hasPart") || order.getBooleanValue("getSpare"))
						|| status.equals("300"))) {
					return fail("当前状态不能预约时间");
				}
				if (time == null) {
					return fail("预约时间有误");
				}
				order.put("service_time", time);
				store.orders.move(order, "300", name, (status.equals("300") ? "修改上门时间：" : "预约上门时间：") + time, null);
				return done("");
			case "12":
				if (!status.equals("200") || !order.getBooleanValue("hasPart") || order.getBooleanValue("getSpare")) {
					return fail("没有待领取的配件");
				}
				order.put("getSpare", true);
				store.orders.move(order, null, name, "已领取配件", null);
				return done("");
			case "14":
				if (!status.equals("501")) {
					return fail("订单未审核失败");
				}
				store.orders.move(order, "300", name, "确认审核未通过，重新申请", null);
				return done("");
			case "8":
				if (!status.equals("300") || !"1".equals(order.getString("guaranty"))) {
					return fail("当前状态不能发送验证码");
				}
				String code = String.format("%04d", random.nextInt(10000));
				store.orders.codes.put(order.getString("oid"), code);
				// The code is only printed to this server's console and is never sent to the
				// customer's phone, although the reply's tips say it was sent to the user's phone;
				// to finish the order with types 9 or 5, read the code from the console.
				System.out.println("Verification code for order " + order.getString("oid") + ": " + code);
				store.orders.move(order, null, name, "向用户发送验证码", null);
				return done("验证码已发送至用户手机");
			case "9":
			case "5":
				if (!status.equals("300") || !"1".equals(order.getString("guaranty"))) {
					return fail("当前状态不能申请完成");
				}
				if (!store.orders.codeMatches(order.getString("oid"), params.get("code"))) {
					return fail("验证码错误");
				}
				if (type.equals("9")) {
					store.orders.move(order, null, name, "用户验证码正确", null);
					return done("");
				}
				store.orders.codes.remove(order.getString("oid"));
				store.orders.move(order, "400", name, "申请完成：" + value(params, "content"), params.get("img"));
				return done("");
			case "10":
				tips = value(params, "content");
				if (tips.isEmpty()) {
					return fail("内容不能为空");
				}
				store.orders.move(order, null, name, tips, null);
				return done("");
			case "11":
				if (!"1".equals(order.getString("guaranty")) || !order.getBooleanValue("hasPart") || !status.equals("400")) {
					return fail("当前状态不能寄回配件");
				}
				if (value(params, "send_company").isEmpty() || value(params, "send_id").isEmpty()
						|| !value(params, "money").matches("\\d+(\\.\\d+)?") || Double.parseDouble(params.get("money")) > 100) {
					return fail("快递信息有误");
				}
				boolean edit = order.getBooleanValue("sendDamage");
				order.put("sendDamage", true);
				order.put("send_company", params.get("send_company"));
				order.put("send_id", params.get("send_id"));
				order.put("send_money", params.get("money"));
				store.orders.move(order, null, name, (edit ? "修改快递信息：" : "寄回损坏配件：")
						+ params.get("send_company") + " " + params.get("send_id") + " " + value(params, "remark"), null);
				return done("");
			default:
				return null;
		}
	}

	private static boolean offerEnded(JSONObject order) {
		try {
			long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("send_time")).getTime();
			return System.currentTimeMillis() - sent > OFFER_MILLIS;
		} catch (ParseException e) {
			return true;
		}
	}

	/** The picked time as "yyyy-MM-dd HH:mm", or null when it is not a time to come. */
	private static String serviceTime(String picked) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:m");
			format.setLenient(false);
			java.util.Date date = format.parse(picked == null ? "" : picked);
			return date.getTime() < System.currentTimeMillis() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String value(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	private static Object done(String tips) {
		return obj("status", 201, "tips", tips, "data", obj("status", 1));
	}

	private static Object fail(String tips) {
		return obj("status", 400, "tips", tips, "data", obj("status", 0));
	}
}
