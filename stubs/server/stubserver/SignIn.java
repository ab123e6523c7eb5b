package stubserver;

import java.util.Map;

import static stubserver.StubServer.obj;

/**
 * Stand-in for the sign-in service under /mobile/phone/: phone status, SMS codes, quick
 * registration and login by code.
 */
class SignIn {

	static final String PREFIX = "/mobile/phone/";

	static Object handle(Store store, String call, Map<String, String> params) {
		String phone = params.get("phone");
		Store.Technician technician = phone == null ? null : store.byPhone(phone);
		if (call.equals("phoneStatus")) {
			if (technician != null && technician.refused) {
				return obj("sts", "1", "status", "");
			}
			return obj("sts", "0", "status", technician == null ? "0" : "1");
		} else if (call.equals("sendPhoneCode/sms/reg")) {
			return store.sendCode(phone, "reg", 6);
		} else if (call.equals("sendPhoneCode/sms/login")) {
			return store.sendCode(phone, "login", 6);
		} else if (call.equals("quickReg")) {
			if (!store.useCode(phone, "reg", params.get("validate"))) {
				return obj("sts", "1", "msg", "验证码错误");
			}
			if (technician != null) {
				return obj("sts", "1", "msg", "该手机号已注册");
			}
			technician = store.register(phone);
			store.signIn(technician);
			return user("0", technician);
		} else if (call.equals("login")) {
			if (!store.useCode(phone, "login", params.get("validate"))) {
				return obj("sts", "3", "msg", "验证码错误");
			}
			if (technician == null || technician.refused) {
				return obj("sts", "-1");
			}
			store.signIn(technician);
			return user("1", technician);
		}
		return null;
	}

	private static Object user(String sts, Store.Technician technician) {
		return obj("sts", sts, "msg", "", "uid", technician.uid, "sec", technician.sec, "passid", technician.passid,
				"token", technician.token, "usermod", technician.usermod, "username", technician.username);
	}
}
