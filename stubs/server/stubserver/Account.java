package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

/**
 * Stand-in for the backend's account calls under /api/V22/: the onboarding steps (skills, service
 * address), the bound phone, the service address, income, bank cards and cash withdrawals. Answers
 * null for the calls it does not serve.
 */
class Account {

	/** The skills a technician can pick from. */
	static final List<String> SKILLS = Arrays.asList("家电维修", "水电维修", "开锁换锁", "管道疏通", "门窗维修", "空调清洗");

	static final String[] ADDRESS_KEYS = {"province", "province_id", "city", "city_id", "area", "area_id", "town", "town_id", "address"};

	static Object handle(Store store, String method, String call, Map<String, String> params) {
		String[] parts = call.split("/");
		boolean write = method.equals("POST");
		Store.Technician technician = store.byPassid(parts.length > 1 ? parts[1] : params.get("passid"));
		switch (parts[0]) {
			case "shortmessage":
				return write && parts.length == 3 ? sendCode(store, parts[1]) : null;
			case "checkcode":
				return write && parts.length == 4 ? checkCode(store, parts[1], parts[2]) : null;
		}
		if (technician == null) {
			return Arrays.asList("skill", "addSkills", "addAddress", "address", "bank", "cash", "income", "technicians").contains(parts[0])
					? Api.relogin() : null;
		}
		switch (parts[0] + (write ? " POST" : " GET")) {
			case "skill GET":
				return obj("status", 200, "tips", "", "data", skills(technician));
			case "addSkills POST":
				return addSkills(technician, params.get("skill"));
			case "addAddress POST":
				return setAddress(technician, 2, params.get("provincename"), params.get("province"), params.get("cityname"), params.get("city"),
						params.get("areaname"), params.get("area"), params.get("townname"), params.get("town"), params.get("address"));
			case "address GET":
				return obj("status", 200, "tips", "", "data", technician.address.isEmpty() ? null : new LinkedHashMap<String, String>(technician.address));
			case "technicians POST":
				if ("phone".equals(params.get("acttype"))) {
					return bindPhone(store, technician, params.get("mobile"), params.get("validate_code"), params.get("original_validate_code"));
				} else if ("address".equals(params.get("acttype"))) {
					return setAddress(technician, 0, params.get("province"), params.get("province_id"), params.get("city"), params.get("city_id"),
							params.get("area"), params.get("area_id"), params.get("town"), params.get("town_id"), params.get("address"));
				}
				return null;
			case "bank GET":
				return obj("status", 200, "tips", "", "data", technician.cards);
			case "cash GET":
				return obj("status", 200, "tips", "", "data", Api.page(technician.withdrawals, params.get("page"), params.get("pageSize")));
			case "income GET":
				Map<String, Object> data = Api.page(technician.income, params.get("page"), params.get("pageSize"));
				data.put("totalIncome", total(technician.income));
				return obj("status", 200, "tips", "", "data", data);
			case "cash POST":
				return withdraw(technician, params.get("card_id"), params.get("money"));
		}
		return null;
	}

	private static Object refuse(String tips) {
		return obj("status", 400, "tips", tips);
	}

	private static Object written(Object data) {
		return obj("status", 201, "tips", "", "data", data);
	}

	/** All skills, and the technician's: those of the list as selectData, what it typed besides as skillStr. */
	private static Object skills(Store.Technician technician) {
		List<Object> list = new ArrayList<Object>();
		List<Object> picked = new ArrayList<Object>();
		List<String> others = new ArrayList<String>();
		for (String name : SKILLS) {
			list.add(obj("name", name));
			if (technician.skills.contains(name)) {
				picked.add(obj("name", name));
			}
		}
		for (String name : technician.skills) {
			if (!SKILLS.contains(name)) {
				others.add(name);
			}
		}
		return obj("list", list, "realname", technician.username, "selectData", picked, "skillStr", String.join(",", others));
	}

	/** Records the skills ("a,b,typed"); a technician at status 0 moves on to 1. */
	private static Object addSkills(Store.Technician technician, String skill) {
		List<String> names = new ArrayList<String>();
		for (String name : skill == null ? new String[0] : skill.split("[,，]")) {
			if (!name.trim().isEmpty() && !names.contains(name.trim())) {
				names.add(name.trim());
			}
		}
		if (names.isEmpty()) {
			return refuse("请选择或填写服务技能");
		}
		technician.skills = names;
		if (technician.status == 0) {
			technician.status = 1;
		}
		return written(obj("status", 1));
	}

	/** Records the service address; a technician at status 1 moves on to nextStatus. */
	private static Object setAddress(Store.Technician technician, int nextStatus, String... values) {
		for (int i = 0; i < 6; i++) {
			if (values[i] == null || values[i].isEmpty() || values[i].equals("null") || values[i].equals("0")) {
				return refuse("请选择省市区信息！");
			}
		}
		if (values[8] == null || values[8].trim().isEmpty()) {
			return refuse("请填写详细地址！");
		}
		Map<String, String> address = new LinkedHashMap<String, String>();
		for (int i = 0; i < ADDRESS_KEYS.length; i++) {
			address.put(ADDRESS_KEYS[i], values[i] == null || values[i].equals("null") ? "" : values[i]);
		}
		technician.address = address;
		if (technician.status == 1 && nextStatus > 0) {
			technician.status = nextStatus;
		}
		return written(obj("status", 1));
	}

	private static Object sendCode(Store store, String mobile) {
		String result = store.sendCode(mobile, "phone", 4);
		return result.equals("200.0") ? written(obj("status", 1))
				: refuse(result.equals("300.0") ? "验证码已发送，请稍后再试" : result.equals("400.1") ? "今日验证码次数已用完" : "手机号码不正确");
	}

	/** Checks a code without using it up: the bind sends it again. */
	private static Object checkCode(Store store, String mobile, String code) {
		return store.isCode(mobile, "phone", code) ? written(obj("status", 1)) : refuse("验证码错误");
	}

	private static Object bindPhone(Store store, Store.Technician technician, String mobile, String code, String originalCode) {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return refuse("手机号码不正确");
		}
		if (store.byPhone(mobile) != null) {
			return refuse("该手机号已绑定其他账号");
		}
		if (!store.isCode(technician.phone, "phone", originalCode) || !store.useCode(mobile, "phone", code)) {
			return refuse("验证码错误");
		}
		store.useCode(technician.phone, "phone", originalCode);
		technician.phone = mobile;
		return written(obj("status", 1));
	}

	/** Takes a whole amount off the balance to one of the technician's cards, as a waiting withdrawal. */
	private static Object withdraw(Store.Technician technician, String cardId, String money) {
		Map<String, String> card = null;
		for (Map<String, String> each : technician.cards) {
			if (each.get("id").equals(cardId)) {
				card = each;
			}
		}
		if (card == null) {
			return refuse("请选择提现银行卡");
		}
		int amount = money != null && money.matches("\\d{1,9}") ? Integer.parseInt(money) : 0;
		int balance = Integer.parseInt(technician.balance);
		if (amount <= 0 || amount > balance) {
			return refuse("提现金额须大于0且不超过余额");
		}
		technician.balance = String.valueOf(balance - amount);
		Map<String, String> withdrawal = new LinkedHashMap<String, String>(card);
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		withdrawal.put("id", String.valueOf(technician.withdrawals.size() + 1));
		withdrawal.put("money", String.valueOf(amount));
		withdrawal.put("status", "1");
		withdrawal.put("cdate", now);
		withdrawal.put("update_date", now);
		technician.withdrawals.add(0, withdrawal);
		return written(obj("status", 1));
	}

	private static String total(List<Map<String, String>> rows) {
		double sum = 0;
		for (Map<String, String> row : rows) {
			sum += Double.parseDouble(row.get("income"));
		}
		return String.format("%.2f", sum);
	}
}
