package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.obj;

/**
 * Stand-in for the self-update server (http://upgrade.example/index.php?action=check) and the files
 * it offers. The releases, by app key and channel, come from upgrade.json beside it, and later ones
 * are published to it; a version code under a release's force_below must update. Each release's file is made here (bytes drawn from its
 * version code) and served at /upgrade/ on the host the check was asked at: HEAD gives its length,
 * GET with a Range gives that part (206).
 */
class Upgrade {

	public static class Release {
		public String version;
		public int version_code;
		public String content;
		public int force_below;
	}

	private final Map<String, Release> releases;

	Upgrade() {
		releases = JSON.parseObject(Store.read("upgrade.json"), new com.alibaba.fastjson.TypeReference<Map<String, Release>>() {
		});
	}

	/** Makes a release the latest for "appkey/channel"; the release is {version, version_code, content, force_below}. */
	synchronized void publish(String appAndChannel, String release) {
		releases.put(appAndChannel, JSON.parseObject(release, Release.class));
	}

	/** Answers the check and the files; false for calls it does not serve. */
	synchronized boolean handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
		if (path.equals("/index.php") && "check".equals(params.get("action"))) {
			Release release = releases.get(params.get("appkey") + "/" + params.get("channel"));
			int current = params.get("version_code") == null ? 0 : Integer.parseInt(params.get("version_code"));
			Object reply = release == null || current >= release.version_code ? obj("update", false)
					: obj("update", true, "version", release.version, "content", release.content,
					"url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/upgrade/" + name(release),
					"md5", md5(file(release)), "force", current < release.force_below);
			send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
			return true;
		}
		for (Release release : releases.values()) {
			if (path.equals("/upgrade/" + name(release))) {
				byte[] file = file(release);
				String range = exchange.getRequestHeaders().getFirst("Range");
				exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
				if (exchange.getRequestMethod().equals("HEAD")) {
					exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
					exchange.sendResponseHeaders(200, -1);
					exchange.close();
				} else if (range == null || !range.matches("bytes=\\d+-\\d*")) {
					send(exchange, 200, file);
				} else {
					String[] bounds = range.substring(6).split("-", -1);
					int from = Integer.parseInt(bounds[0]);
					int to = bounds[1].isEmpty() ? file.length - 1 : (int) Math.min(Long.parseLong(bounds[1]), file.length - 1);
					if (from > to) {
						exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
						send(exchange, 416, new byte[0]);
					} else {
						exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
						send(exchange, 206, java.util.Arrays.copyOfRange(file, from, to + 1));
					}
				}
				return true;
			}
		}
		return false;
	}

	private static String name(Release release) {
		return "dalberen-" + release.version + ".apk";
	}

	/** The release's file: 40 KB and its version code of bytes drawn from its version code. */
	static byte[] file(Release release) {
		byte[] file = new byte[40 * 1024 + release.version_code];
		new Random(release.version_code).nextBytes(file);
		return file;
	}

	static String md5(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
