package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static stubserver.StubServer.obj;

/**
 * Stand-in for the usage statistics server (http://stats.example/index.php?action=session): an
 * upload is the form field "data" holding {"data", "sign"}; it keeps the data of each upload whose
 * sign is the MD5 of a registered app key and the data, and answers {"status": kept}.
 */
class Stats {

	/** The app keys registered with the statistics server. */
	static final String[] APP_KEYS = {"dalberen-stats"};

	static Object handle(Store store, String path, Map<String, String> params) {
		if (!path.equals("/index.php") || !"session".equals(params.get("action"))) {
			return null;
		}
		JSONObject upload = params.get("data") == null ? null : JSON.parseObject(params.get("data"));
		String data = upload == null ? null : upload.getString("data");
		boolean kept = false;
		for (String key : APP_KEYS) {
			kept |= data != null && Upgrade.md5((key + data).getBytes(StandardCharsets.UTF_8)).equals(upload.getString("sign"));
		}
		if (kept) {
			store.statistics.add(data);
		}
		return obj("status", kept);
	}
}
