package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

/**
 * Stand-in for the app's backend under /api/V22/: answers {status, tips, data}, 200 for reads and
 * 201 for writes.
 */
class Api {

	static final String PREFIX = "/api/V22/";

	static Object handle(Store store, String method, String call, Map<String, String> params) {
		String[] parts = call.split("/");
		Store.Technician technician = parts.length > 1 ? store.byPassid(parts[1]) : null;
		if (parts[0].equals("login") && parts.length == 2) {
			if (technician == null) {
				return relogin();
			}
			return obj("status", 200, "tips", technician.tips,
					"data", obj("status", technician.status, "downurl", technician.downurl));
		}
		Object reply = Account.handle(store, method, call, params);
		reply = reply != null ? reply : OrderApi.handle(store, method, call, params);
		reply = reply != null ? reply : Home.handle(store, method, call, params);
		reply = reply != null ? reply : Service.handle(store, method, call, params);
		return reply;
	}

	/** The answer to a call for a technician the server does not know: sign in again. */
	static Object relogin() {
		return obj("status", 401, "tips", "请重新登录");
	}

	/** One page of rows, counted from 1; nextPage is 0 on the last page. */
	static Map<String, Object> page(List<?> rows, String page, String size) {
		int number = Math.max(1, Integer.parseInt(page));
		int count = Integer.parseInt(size);
		int from = Math.min(rows.size(), (number - 1) * count);
		int to = Math.min(rows.size(), from + count);
		return obj("list", new ArrayList<Object>(rows.subList(from, to)), "nextPage", to < rows.size() ? number + 1 : 0);
	}
}
