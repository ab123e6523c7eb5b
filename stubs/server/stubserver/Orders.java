package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's orders, seeded from orders.json: each a JSON object holding the fields of
 * both OrderBean (the list) and OrderDetailBean (the detail), with its technician's passid and its
 * record log ("logs"). A new "100" order is sent when the store starts; a seeded "service_days"
 * sets service_time that many days ahead at 10:00. A moved order takes the step texts (todoText,
 * noticeText) of the seeded order most like it at its new step.
 */
class Orders {

	/** The order list's types (OrderFragment's tabs) and the statuses each shows; 1 shows all. */
	static final String[][] LIST_TYPES = {
			{"6", "200"}, {"7", "300", "301"}, {"8", "400", "501"}, {"9", "500"}, {"10", "600", "601"}};

	final List<JSONObject> all = new ArrayList<JSONObject>();
	/** The seeded orders as they were, for their step texts. */
	private final JSONArray seeds;
	/** The code last sent to each order's customer (type 8), by oid. */
	final Map<String, String> codes = new HashMap<String, String>();

	Orders(String seed) {
		JSONArray orders = JSON.parseArray(seed);
		seeds = JSON.parseArray(seed);
		for (int i = 0; i < orders.size(); i++) {
			all.add(orders.getJSONObject(i));
		}
		for (JSONObject order : all) {
			if (order.getString("status").equals("100")) {
				order.put("send_time", time("yyyy-MM-dd HH:mm:ss", 0));
			}
			if (order.containsKey("service_days")) {
				order.put("service_time", time("yyyy-MM-dd", order.getIntValue("service_days")) + " 10:00");
			}
		}
	}

	/** Points the seeded record pictures, given as paths on this server ("/files/..."), at its address. */
	void servedAt(String base) {
		for (JSONObject order : all) {
			for (Object record : order.getJSONArray("logs")) {
				for (String key : new String[] {"img", "img_s"}) {
					if (((JSONObject) record).getString(key).startsWith("/")) {
						((JSONObject) record).put(key, base + ((JSONObject) record).getString(key));
					}
				}
			}
		}
	}

	/** Now plus days, in the pattern. */
	static String time(String pattern, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	/** The order with this id, whoever's it is (the order calls carry no passid). */
	JSONObject find(String oid) {
		for (JSONObject order : all) {
			if (order.getString("oid").equals(oid)) {
				return order.fluentPut("currentTime", time("yyyy-MM-dd HH:mm:ss", 0))
						.fluentPut("nowTime", time("yyyy-MM-dd HH:mm", 0));
			}
		}
		return null;
	}

	/** The technician's orders, newest first, of the list's type (1 or 0: all). */
	List<JSONObject> of(String passid, int type) {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (int i = all.size() - 1; i >= 0; i--) {
			JSONObject order = find(all.get(i).getString("oid"));
			if (order.getString("passid").equals(passid) && shows(type, order.getString("status"))) {
				orders.add(order);
			}
		}
		return orders;
	}

	private static boolean shows(int type, String status) {
		for (String[] statuses : LIST_TYPES) {
			if (statuses[0].equals(String.valueOf(type))) {
				for (int i = 1; i < statuses.length; i++) {
					if (statuses[i].equals(status)) {
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}

	/** True when the code is the one last sent to the order's customer. */
	boolean codeMatches(String oid, String code) {
		return code != null && code.equals(codes.get(oid));
	}

	/** Moves the order to the status (null: keeps it) and adds a record by name to its log. */
	void move(JSONObject order, String status, String name, String content, String img) {
		if (status != null) {
			order.put("status", status);
		}
		JSONObject step = stepOf(order);
		order.put("todoText", step.getString("todoText"));
		order.put("noticeText", step.getString("noticeText"));
		JSONObject record = new JSONObject();
		record.put("name", name);
		record.put("content", content);
		record.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		record.put("img", img == null ? "" : img);
		record.put("img_s", img == null ? "" : img);
		order.getJSONArray("logs").add(0, record);
	}

	/**
	 * The seeded order at the order's status that is most like it: the same part, part received and
	 * part sent back first, then the same guaranty; the earlier on a tie.
	 */
	private JSONObject stepOf(JSONObject order) {
		JSONObject best = order;
		int bestScore = -1;
		for (int i = 0; i < seeds.size(); i++) {
			JSONObject seed = seeds.getJSONObject(i);
			int score = 0;
			for (String key : new String[] {"hasPart", "getSpare", "sendDamage", "guaranty"}) {
				score = score * 2 + (seed.getString(key).equals(order.getString(key)) ? 1 : 0);
			}
			if (seed.getString("status").equals(order.getString("status")) && score > bestScore) {
				best = seed;
				bestScore = score;
			}
		}
		return best;
	}
}
