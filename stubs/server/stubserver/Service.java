package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.StubServer.obj;

/**
 * The stand-in server's part for an order's service (the orders are Store.orders): the visits
 * (ondoor) with their machine records (the template's repair items and photo slots), uploaded
 * files, revoke reasons, fees, and the order actions of types 2, 4, 13, 15 and 16, each added to
 * the order's log. Seeded from service.json. Type 5 is OrderApi's.
 */
class Service {

	static final String FILES = "/files/";

	/** One order's service: its visits and fees. */
	static class Record {
		JSONObject order;
		JSONArray fee;
		int doors;
		int repairs;
		final List<Visit> visits = new ArrayList<Visit>();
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
		seed = JSON.parseObject(Store.read("service.json"));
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

	/** The order's service, made from the seed when first asked for; null when there is no such order. */
	Record record(Store store, String oid) {
		JSONObject order = store.orders.find(oid);
		if (order == null || records.containsKey(oid)) {
			return order == null ? null : records.get(oid);
		}
		Record record = new Record();
		record.order = order;
		record.fee = seed.getJSONObject("fees").containsKey(oid) ? seed.getJSONObject("fees").getJSONArray(oid) : new JSONArray();
		records.put(oid, record);
		JSONArray visits = seed.getJSONObject("visits").getJSONArray(oid);
		for (int v = 0; visits != null && v < visits.size(); v++) {
			JSONObject visit = visits.getJSONObject(v);
			JSONObject machine = template(record, null);
			Map<String, String> params = new HashMap<String, String>();
			params.put("ondoor", visit.getString("ondoor"));
			params.put("repairId", "r" + ++record.repairs);
			params.put("img", base + FILES + "example0.jpg||" + base + FILES + "example1.jpg");
			for (Object count : visit.getJSONArray("counts")) {
				for (Object service : machine.getJSONArray("repairInfo")) {
					for (Object detail : ((JSONObject) service).getJSONArray("detail")) {
						if (((JSONObject) detail).getIntValue("id") == ((JSONArray) count).getIntValue(0)) {
							((JSONObject) detail).put("count", ((JSONArray) count).getIntValue(1));
						}
					}
				}
			}
			params.put("content", machine.getJSONArray("repairInfo").toJSONString());
			save(record, params);
			find(record, visit.getString("ondoor"), false).reason = visit.getString("reason");
		}
		return record;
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
		Record record = parts.length == 2 ? service.record(store, parts[1]) : null;
		if (parts[0].equals("fee") && record != null) {
			return method.equals("POST") ? service.charge(store, record, params.get("content")) : service.fees(record);
		}
		String type = params.get("type");
		if (!parts[0].equals("orders") || record == null || type == null) {
			return null;
		}
		if (method.equals("GET")) {
			return type.equals("1") ? service.visits(record) : type.equals("2") ? service.visit(record, params.get("ondoor")) : null;
		}
		String status = record.order.getString("status");
		switch (type) {
		case "2":
			if (!status.equals("200") && !status.equals("300")) {
				return fail("当前状态不能中止服务");
			}
			return done(store, record, "301", "申请中止服务：" + params.get("content"), null);
		case "4":
			return done(store, record, null, "申请配件：" + params.get("name") + "，原因：" + params.get("reason"), null);
		case "13":
			return service.save(record, params) ? done(store, record, null, "第" + params.get("ondoor") + "次上门，提交机器服务记录",
					params.get("img")) : fail("照片数量不对");
		case "15":
			return service.delete(store, record, params.get("ondoor"), params.get("repairId"));
		case "16":
			Visit visit = service.find(record, params.get("ondoor"), true);
			visit.reason = params.get("ondoor_reason");
			return done(store, record, null, "第" + visit.ondoor + "次上门的原因：" + visit.reason, null);
		default:
			return null;
		}
	}

	/** Moves the order (status null: keeps it) and logs what its technician did. */
	static Object done(Store store, Record record, String status, String content, String img) {
		Store.Technician technician = store.byPassid(record.order.getString("passid"));
		store.orders.move(record.order, status, technician == null ? "师傅" : technician.username, content,
				img == null ? null : img.split("\\|\\|")[0]);
		return obj("status", 201, "tips", "", "data", obj("status", 1));
	}

	static Object fail(String tips) {
		return obj("status", 400, "tips", tips, "data", obj("status", 0));
	}

	Object upload(Map<String, String> params) {
		List<Object> data = new ArrayList<Object>();
		for (int i = 1; params.containsKey("imgFile" + i); i++) {
			String name = "u" + (files.size() + 1) + "-" + params.get("imgFile" + i);
			files.put(name, params.get("imgFile" + i + "#bytes").getBytes(StandardCharsets.ISO_8859_1));
			data.add(obj("filename", name, "src", base + FILES + name));
		}
		return data.isEmpty() ? fail("没有文件") : obj("status", 201, "tips", "", "data", data);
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
			detail.add(obj("ondoor", visit.ondoor, "service_type", record.order.getString("service_type"), "repairInfos", visit.machines));
		}
		return obj("status", 200, "tips", "", "data", obj("service_type", record.order.getString("service_type"),
				"nextDoor", String.valueOf(record.doors + 1), "repairDetail", detail));
	}

	/** A visit's machines, and a blank template (with a new repairId) for the next machine. */
	Object visit(Record record, String ondoor) {
		Visit visit = find(record, ondoor, false);
		JSONObject template = template(record, "r" + ++record.repairs);
		return obj("status", 200, "tips", "", "data", obj("service_type", record.order.getString("service_type"),
				"skills", template.getString("skills"), "ondoor_reason", visit == null ? "" : visit.reason, "template", template,
				"repairDetail", visit == null ? new ArrayList<Object>() : visit.machines));
	}

	JSONObject template(Record record, String repairId) {
		JSONObject template = JSON.parseObject(seed.getJSONObject("template").toJSONString());
		template.put("repairId", repairId);
		for (int i = 0; i < template.getJSONArray("picInfo").size(); i++) {
			template.getJSONArray("picInfo").getJSONObject(i).put("url", base + FILES + "example" + i + ".jpg");
		}
		return template;
	}

	/** Type 13: a machine's service items and photos, added to the visit or replacing its record. */
	boolean save(Record record, Map<String, String> params) {
		JSONObject machine = template(record, params.get("repairId"));
		JSONArray slots = machine.getJSONArray("picInfo");
		String[] img = params.get("img").isEmpty() ? new String[0] : params.get("img").split("\\|\\|");
		if (img.length != slots.size()) {
			return false;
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
		return true;
	}

	/** Type 15: a whole visit, or with repairId one machine record of it. */
	Object delete(Store store, Record record, String ondoor, String repairId) {
		Visit visit = find(record, ondoor, false);
		if (visit == null) {
			return fail("没有这次上门");
		}
		if (repairId == null) {
			record.visits.remove(visit);
			return done(store, record, null, "删除第" + ondoor + "次上门", null);
		}
		for (JSONObject machine : visit.machines) {
			if (machine.getString("repairId").equals(repairId)) {
				visit.machines.remove(machine);
				return done(store, record, null, "删除第" + ondoor + "次上门的一台机器", null);
			}
		}
		return fail("没有这台机器");
	}

	Object fees(Record record) {
		return obj("status", 200, "tips", "", "data", obj("fee", record.fee, "money", record.order.getString("money"),
				"moneyTip", seed.getString("moneyTip"), "remark", seed.getString("remark")));
	}

	/**
	 * The fee items as charged now, each a name and a positive amount: they become the order's
	 * money. Charging at a visit (300) applies for completion (400); later it changes the price.
	 */
	Object charge(Store store, Record record, String content) {
		JSONArray fee = JSON.parseArray(content);
		BigDecimal money = BigDecimal.ZERO;
		for (int i = 0; fee != null && i < fee.size(); i++) {
			String amount = fee.getJSONObject(i).getString("fee");
			if (amount == null || !amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).signum() <= 0
					|| fee.getJSONObject(i).getString("feeName").isEmpty()) {
				return fail("收费项目有误");
			}
			fee.getJSONObject(i).put("feeDesc", "");
			money = money.add(new BigDecimal(amount));
		}
		if (fee == null || fee.isEmpty()) {
			return fail("没有收费项目");
		}
		record.fee = fee;
		record.order.put("money", money.setScale(2).toString());
		String status = record.order.getString("status");
		return done(store, record, status.equals("300") ? "400" : null, (status.equals("300") ? "收费：" : "修改价格：")
				+ record.order.getString("money") + "元", null);
	}
}
