package stubserver;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The stand-in server's memory: technicians with their sessions, the SMS codes sent to phones, and
 * the technicians' orders.
 */
class Store {

	/** A technician; status is the authority the backend's login/{passid} answers (-1 to 2). */
	public static class Technician {
		public String phone;
		public String username;
		public String uid;
		public String passid;
		public String token;
		public String sec;
		public String usermod = "1";
		public int status;
		public String tips = "";
		public String downurl = "";
		/** The sign-in service refuses this number. */
		public boolean refused;
		// The user centre and home (technicians/{passid}, index/{passid}); workstatus 1 takes orders, 2 not.
		public String realname;
		public String balance = "0";
		public String job_id;
		public String experience = "0";
		public String level_name;
		public String level_link;
		public String workstatus = "2";
	}

	/** A code sent to a phone for one purpose ("reg" or "login"). */
	static class Code {
		String value;
		String purpose;
		long sentAt;
		int sentToday;
	}

	static final long RESEND_MILLIS = 60000;
	static final int CODES_A_DAY = 5;

	final List<Technician> technicians = new ArrayList<Technician>();
	final Orders orders = new Orders(Store.class.getResourceAsStream("orders.json"));
	private final Map<String, Code> codes = new HashMap<String, Code>();
	private final SecureRandom random = new SecureRandom();
	/** Issue 10: an order's service visits, uploads and fees. */
	final Service service = new Service();

	Store(InputStream seed) throws IOException {
		try (Scanner scanner = new Scanner(seed, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
			technicians.addAll(JSON.parseArray(scanner.next(), Technician.class));
		}
	}

	Technician byPhone(String phone) {
		for (Technician technician : technicians) {
			if (technician.phone.equals(phone)) {
				return technician;
			}
		}
		return null;
	}

	Technician byPassid(String passid) {
		for (Technician technician : technicians) {
			if (technician.passid != null && technician.passid.equals(passid)) {
				return technician;
			}
		}
		return null;
	}

	/** Makes a code and prints it instead of sending an SMS; answers as the sign-in service does. */
	String sendCode(String phone, String purpose) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return "400.0";
		}
		Code code = codes.get(phone);
		long now = System.currentTimeMillis();
		if (code != null && now - code.sentAt < RESEND_MILLIS) {
			return "300.0";
		}
		if (code != null && code.sentToday >= CODES_A_DAY) {
			return "400.1";
		}
		if (code == null) {
			code = new Code();
			codes.put(phone, code);
		}
		code.value = String.format("%06d", random.nextInt(1000000));
		code.purpose = purpose;
		code.sentAt = now;
		code.sentToday++;
		System.out.println("SMS code for " + phone + " (" + purpose + "): " + code.value);
		return "200.0";
	}

	String lastCode(String phone) {
		Code code = codes.get(phone);
		return code == null ? null : code.value;
	}

	/** True when the code is the one last sent to the phone for this purpose; it is then used up. */
	boolean useCode(String phone, String purpose, String value) {
		Code code = codes.get(phone);
		if (code == null || code.value == null || !code.value.equals(value) || !code.purpose.equals(purpose)) {
			return false;
		}
		code.value = null;
		return true;
	}

	Technician register(String phone) {
		Technician technician = new Technician();
		technician.phone = phone;
		technician.username = "师傅" + phone.substring(7);
		technicians.add(technician);
		technician.uid = String.valueOf(1000 + technicians.size());
		technician.passid = "p" + technician.uid;
		return technician;
	}

	/** Opens a new session for the technician. */
	void signIn(Technician technician) {
		technician.token = Long.toHexString(random.nextLong());
		technician.sec = Long.toHexString(random.nextLong());
	}
}
