package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

/**
 * Stand-in for the main screen's calls under /api/V22/: the home dashboard (index/{passid}), the
 * order list by type (orders/, from the order store), help articles by type (helps/), the user
 * centre (technicians/{passid}) and the work status (POST technicians/ acttype changeWorkStatus).
 * Articles, no-order advice and the answer entry are seeded from home.json beside it. The order
 * list knows its technician by the app's header X_APP_PASSID, which StubServer hands on as passid.
 */
class Home {

	private static final JSONObject DATA = JSON.parseObject(Store.read("home.json"));

	static Object handle(Store store, String method, String call, Map<String, String> params) {
		String[] parts = call.split("/");
		if (parts[0].equals("helps") && parts.length == 1) {
			return obj("status", 200, "tips", "", "data", Api.page(articles(params.get("type")), params.get("page"),
					params.get("pageSize")));
		}
		boolean mine = parts[0].equals("index") && parts.length == 2 || parts[0].equals("orders") && parts.length == 1
				|| parts[0].equals("technicians") && (parts.length == 2 || "changeWorkStatus".equals(params.get("acttype")));
		if (!mine) {
			return null;
		}
		Store.Technician technician = store.byPassid(parts.length > 1 ? parts[1] : params.get("passid"));
		if (technician == null) {
			return Api.relogin();
		} else if (parts[0].equals("index")) {
			return obj("status", 200, "tips", "", "data", index(store, technician));
		} else if (parts[0].equals("orders")) {
			List<JSONObject> orders = store.orders.of(technician.passid, Integer.parseInt(params.get("type")));
			Map<String, Object> data = Api.page(orders, params.get("page"), params.get("pagesize"));
			data.put("count", String.valueOf(orders.size()));
			data.put("userRedPoint", redPoint(store, technician));
			return obj("status", 200, "tips", "", "data", data);
		} else if (parts.length == 2) {
			return obj("status", 200, "tips", "", "data", obj("realname", technician.realname,
					"username", technician.username, "mobile", technician.phone, "balance", technician.balance,
					"job_id", technician.job_id, "experience", technician.experience, "level_name",
					technician.level_name, "level_link", technician.level_link, "answer", DATA.getJSONObject("answer")));
		}
		String workstatus = params.get("workstatus");
		if (!"1".equals(workstatus) && !"2".equals(workstatus)) {
			return obj("status", 400, "tips", "工作状态不正确");
		}
		technician.workstatus = workstatus;
		return obj("status", 201, "tips", "", "data", obj("status", 1));
	}

	/**
	 * The dashboard's cards (the orders new, to book and to serve) and its no-order advice, where the
	 * address and skills rows show while the technician lacks them.
	 */
	private static Object index(Store store, Store.Technician technician) {
		List<Object> orders = new ArrayList<Object>();
		for (JSONObject order : store.orders.of(technician.passid, 1)) {
			if (order.getString("status").matches("100|200|300")) {
				orders.add(order);
			}
		}
		Map<String, Object> helps = obj();
		String[] names = {"notice", "guide", "skill"};
		for (int type = 1; type <= 3; type++) {
			List<Object> articles = articles(String.valueOf(type));
			helps.put(names[type - 1], articles.isEmpty() ? "" : ((JSONObject) articles.get(0)).getString("short_title"));
			helps.put("is_new_" + names[type - 1], articles.isEmpty() ? "0" : "1");
		}
		List<Object> advice = new ArrayList<Object>();
		for (Object seeded : DATA.getJSONArray("advice")) {
			JSONObject item = (JSONObject) ((JSONObject) seeded).clone();
			int type = item.getIntValue("type");
			if (type == 1 || type == 3) {
				item.put("show", (type == 1 ? technician.address.isEmpty() : technician.skills.isEmpty()) ? "1" : "0");
			}
			advice.add(item);
		}
		return obj("tech", obj("status", String.valueOf(technician.status), "workstatus", technician.workstatus),
				"order", orders, "advice", advice, "answer", DATA.getJSONObject("answer"),
				"helps", helps, "userRedPoint", redPoint(store, technician));
	}

	/** "1" while one of the technician's orders has news (its redPoint), else "0". */
	private static String redPoint(Store store, Store.Technician technician) {
		for (JSONObject order : store.orders.of(technician.passid, 1)) {
			if ("1".equals(order.getString("redPoint"))) {
				return "1";
			}
		}
		return "0";
	}

	/** The articles of one type, newest first, as the data file lists them. */
	private static List<Object> articles(String type) {
		List<Object> articles = new ArrayList<Object>();
		for (Object article : DATA.getJSONArray("helps")) {
			if (((JSONObject) article).getString("htype").equals(type)) {
				articles.add(article);
			}
		}
		return articles;
	}
}
