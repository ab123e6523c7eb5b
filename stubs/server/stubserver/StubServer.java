package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (http://service.example/api/V22/...) and its sign-in service
 * (https://passport.example/mobile/phone/...), and for the statistics and update servers (Stats,
 * Upgrade), which can't be had here: one small HTTP server on this machine that keeps technicians,
 * sessions and codes in memory, seeded from seed.json. The app reaches it through the setting
 * "dalberen.server" (see README).
 */
public class StubServer {

	final Store store;
	private final Upgrade upgrade = new Upgrade();
	private final HttpServer http;

	/** Starts the server on the loopback port given (0: any free one). */
	public StubServer(int port) throws IOException {
		store = new Store();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		store.service.base = url();
		store.orders.servedAt(url());
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
		System.out.println("Stand-in server at " + server.url() + "; run the app with -Ddalberen.server=" + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** The last code sent to a phone, as the technician would read it from the SMS. */
	public String lastCode(String phone) {
		return store.lastCode(phone);
	}

	/** An order as the server holds it (JSON text), as the order list hands it to a screen. */
	public String order(String oid) {
		synchronized (store) {
			return store.orders.find(oid).toJSONString();
		}
	}

	/** The code last sent to an order's customer, as the customer would read it out. */
	public String customerCode(String oid) {
		return store.orders.codes.get(oid);
	}

	/** Publishes a release to the update server (see Upgrade). */
	public void publish(String appAndChannel, String release) {
		upgrade.publish(appAndChannel, release);
	}

	/** The data of the statistics uploads kept, oldest first. */
	public java.util.List<String> statistics() {
		synchronized (store) {
			return new java.util.ArrayList<String>(store.statistics);
		}
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
		params.putAll(form(exchange));
		// The app names its technician in the header X_APP_PASSID on every API call (BaseRequest).
		params.putIfAbsent("passid", exchange.getRequestHeaders().getFirst("X_APP_PASSID"));
		if (upgrade.handle(exchange, path, params)) {
			return;
		}
		Object reply;
		synchronized (store) {
			if (path.startsWith(SignIn.PREFIX)) {
				reply = SignIn.handle(store, path.substring(SignIn.PREFIX.length()), params);
			} else if (path.startsWith(Api.PREFIX)) {
				reply = Api.handle(store, exchange.getRequestMethod(), path.substring(Api.PREFIX.length()), params);
			} else if (path.startsWith(Service.FILES)) {
				reply = Service.file(store, path.substring(Service.FILES.length()));
			} else {
				reply = Stats.handle(store, path, params);
			}
		}
		byte[] body = reply instanceof byte[] ? (byte[]) reply : (reply == null ? "not found"
				: reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A JSON object from keys and values in turn. */
	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** The app appends GET parameters without encoding them. */
	private static Map<String, String> query(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return params;
	}

	/**
	 * The fields of a URL-encoded form body, or the text parts of a multipart one; a file part gives
	 * its file name, and its bytes (as ISO-8859-1 text) under its name + "#bytes".
	 */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			for (Map.Entry<String, String> field : query(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).entrySet()) {
				params.put(field.getKey(), java.net.URLDecoder.decode(field.getValue(), "UTF-8"));
			}
		}
		if (type == null || !type.contains("boundary=")) {
			return params;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (head < 0 || name < 0 || name > head) {
				continue;
			}
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			int file = part.indexOf("filename=\"");
			String value = part.substring(head + 4, part.length() - 2);
			if (file >= 0 && file < head) {
				params.put(key + "#bytes", value);
				value = part.substring(file + 10, part.indexOf('"', file + 10));
			}
			params.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
