package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import static stubserver.StubServer.obj;

/**
 * The stand-in server's part for an order's service: the visits (ondoor) with their machine
 * records (templates with repair items and photo slots), uploaded files, revoke reasons, fees, and
 * the order actions of types 2, 4, 5, 13, 15 and 16. Seeded from service.json.
 */
class Service {

	static final String FILES = "/files/";

	/** One order's service: its visits, fees and what was applied for. */
	static class Record {
		String serviceType;
		String skills;
		String code;
		JSONArray fee;
		int doors;
		int repairs;
		final List<Visit> visits = new ArrayList<Visit>();
		final List<String> log = new ArrayList<String>();
	}

	static class Visit {
		String ondoor;
		String reason = "";
		final List<JSONObject> machines = new ArrayList<JSONObject>();
	}

	/** This server's own address, to which the src of an upload points. */
	String base;
	final JSONObject seed;
	final Map<String, Record> records = new HashMap<String, Record>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Service() {
		try (Scanner scanner = new Scanner(Service.class.getResourceAsStream("service.json"), "UTF-8").useDelimiter("\\A")) {
			seed = JSON.parseObject(scanner.next());
		}
		for (Map.Entry<String, Object> entry : seed.getJSONObject("orders").entrySet()) {
			JSONObject order = (JSONObject) entry.getValue();
			Record record = new Record();
			record.serviceType = order.getString("service_type");
			record.skills = order.getString("skills");
			record.code = order.getString("code");
			record.fee = order.getJSONArray("fee");
			records.put(entry.getKey(), record);
		}
	}

	/** An uploaded file, or an example picture of a photo slot (one colour). */
	static Object file(Store store, String name) throws IOException {
		byte[] bytes = store.service.files.get(name);
		if (bytes == null && name.startsWith("example")) {
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			image.setRGB(0, 0, Color.GRAY.getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			bytes = out.toByteArray();
		}
		return bytes;
	}

	static Object handle(Store store, String method, String call, Map<String, String> params) {
		Service service = store.service;
		String[] parts = call.split("/");
		if (call.equals("revokeReason/")) {
			return obj("status", 200, "tips", "", "data", service.seed.getJSONArray("reasons"));
		}
		if (parts[0].equals("file") && method.equals("POST")) {
			return service.upload(params);
		}
		Record record = parts.length == 2 ? service.records.get(parts[1]) : null;
		if (parts[0].equals("fee") && record != null) {
			return method.equals("POST") ? service.charge(record, params.get("content")) : service.fees(record);
		}
		String type = params.get("type");
		if (!parts[0].equals("orders") || record == null || type == null) {
			return null;
		}
		if (method.equals("GET")) {
			return type.equals("1") ? service.visits(record) : type.equals("2") ? service.visit(record, params.get("ondoor")) : null;
		}
		switch (type) {
		case "2":
			return service.done(record, "申请中止服务：" + params.get("content"));
		case "4":
			return service.done(record, "申请配件：" + params.get("name") + "，" + params.get("reason"));
		case "5":
			if (record.code == null || !record.code.equals(params.get("code"))) {
				return obj("status", 400, "tips", "验证码错误");
			}
			return service.done(record, "申请完工：" + params.get("content") + " " + params.get("img"));
		case "13":
			return service.record(record, params);
		case "15":
			return service.delete(record, params.get("ondoor"), params.get("repairId"));
		case "16":
			Visit visit = service.find(record, params.get("ondoor"), true);
			visit.reason = params.get("ondoor_reason");
			return service.done(record, "第" + visit.ondoor + "次上门原因：" + visit.reason);
		default:
			return null;
		}
	}

	Object done(Record record, String log) {
		record.log.add(log);
		return obj("status", 201, "tips", "", "data", obj("status", 1));
	}

	Object upload(Map<String, String> params) {
		List<Object> data = new ArrayList<Object>();
		for (int i = 1; params.containsKey("imgFile" + i); i++) {
			String name = "u" + (files.size() + 1) + "-" + params.get("imgFile" + i);
			files.put(name, params.get("imgFile" + i + "#bytes").getBytes(StandardCharsets.ISO_8859_1));
			data.add(obj("filename", name, "src", base + FILES + name));
		}
		return data.isEmpty() ? obj("status", 400, "tips", "没有文件") : obj("status", 201, "tips", "", "data", data);
	}

	Visit find(Record record, String ondoor, boolean create) {
		for (Visit visit : record.visits) {
			if (visit.ondoor.equals(ondoor)) {
				return visit;
			}
		}
		if (!create) {
			return null;
		}
		Visit visit = new Visit();
		visit.ondoor = ondoor;
		record.visits.add(visit);
		record.doors = Math.max(record.doors, Integer.parseInt(ondoor));
		return visit;
	}

	Object visits(Record record) {
		List<Object> detail = new ArrayList<Object>();
		for (Visit visit : record.visits) {
			detail.add(obj("ondoor", visit.ondoor, "service_type", record.serviceType, "repairInfos", visit.machines));
		}
		return obj("status", 200, "tips", "", "data", obj("service_type", record.serviceType,
				"nextDoor", String.valueOf(record.doors + 1), "repairDetail", detail));
	}

	/** A visit's machines, and a blank template (with a new repairId) for the next machine. */
	Object visit(Record record, String ondoor) {
		Visit visit = find(record, ondoor, false);
		return obj("status", 200, "tips", "", "data", obj("service_type", record.serviceType, "skills", record.skills,
				"ondoor_reason", visit == null ? "" : visit.reason, "template", template(record, "r" + ++record.repairs),
				"repairDetail", visit == null ? new ArrayList<Object>() : visit.machines));
	}

	JSONObject template(Record record, String repairId) {
		JSONObject template = JSON.parseObject(seed.getJSONObject("templates").getJSONObject(record.skills).toJSONString());
		template.put("repairId", repairId);
		template.put("skills", record.skills);
		for (int i = 0; i < template.getJSONArray("picInfo").size(); i++) {
			template.getJSONArray("picInfo").getJSONObject(i).put("url", base + FILES + "example" + i + ".jpg");
		}
		return template;
	}

	/** Type 13: a machine's service items and photos, added to the visit or replacing its record. */
	Object record(Record record, Map<String, String> params) {
		JSONObject machine = template(record, params.get("repairId"));
		JSONArray slots = machine.getJSONArray("picInfo");
		String[] img = params.get("img").isEmpty() ? new String[0] : params.get("img").split("\\|\\|");
		if (img.length != slots.size()) {
			return obj("status", 400, "tips", "照片数量不对");
		}
		for (int i = 0; i < img.length; i++) {
			slots.getJSONObject(i).put("existUrl", img[i]);
			slots.getJSONObject(i).put("existOriginalUrl", img[i]);
		}
		machine.put("repairInfo", JSON.parseArray(params.get("content")));
		Visit visit = find(record, params.get("ondoor"), true);
		int at = visit.machines.size();
		for (int i = 0; i < visit.machines.size(); i++) {
			if (visit.machines.get(i).getString("repairId").equals(params.get("repairId"))) {
				visit.machines.remove(at = i);
			}
		}
		visit.machines.add(at, machine);
		return done(record, "第" + visit.ondoor + "次上门，记录机器" + (at + 1));
	}

	/** Type 15: a whole visit, or with repairId one machine record of it. */
	Object delete(Record record, String ondoor, String repairId) {
		Visit visit = find(record, ondoor, false);
		if (visit == null) {
			return obj("status", 400, "tips", "没有这次上门");
		}
		if (repairId == null) {
			record.visits.remove(visit);
			return done(record, "删除第" + ondoor + "次上门");
		}
		for (JSONObject machine : visit.machines) {
			if (machine.getString("repairId").equals(repairId)) {
				visit.machines.remove(machine);
				return done(record, "删除第" + ondoor + "次上门的机器" + repairId);
			}
		}
		return obj("status", 400, "tips", "没有这台机器");
	}

	Object fees(Record record) {
		int money = 0;
		for (int i = 0; i < record.fee.size(); i++) {
			money += record.fee.getJSONObject(i).getIntValue("fee");
		}
		return obj("status", 200, "tips", "", "data", obj("fee", record.fee, "money", String.valueOf(money),
				"moneyTip", seed.getString("moneyTip"), "remark", seed.getString("remark")));
	}

	/** The fee items as charged now: each a name and a whole, positive amount. */
	Object charge(Record record, String content) {
		JSONArray fee = JSON.parseArray(content);
		for (int i = 0; fee != null && i < fee.size(); i++) {
			if (!fee.getJSONObject(i).getString("fee").matches("[1-9]\\d*") || fee.getJSONObject(i).getString("feeName").isEmpty()) {
				return obj("status", 400, "tips", "收费项目有误");
			}
			fee.getJSONObject(i).put("feeDesc", "");
		}
		if (fee == null || fee.isEmpty()) {
			return obj("status", 400, "tips", "没有收费项目");
		}
		record.fee = fee;
		return done(record, "收费：" + content);
	}
}
