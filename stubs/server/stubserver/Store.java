package stubserver;

import com.alibaba.fastjson.JSON;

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

		// The technician's account, served by Account (the whole-yuan balance is above): skills,
		// service address (the keys of Account.ADDRESS_KEYS), bank cards, withdrawals, income.
		public List<String> skills = new ArrayList<String>();
		public Map<String, String> address = new HashMap<String, String>();
		public List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
		public List<Map<String, String>> withdrawals = new ArrayList<Map<String, String>>();
		public List<Map<String, String>> income = new ArrayList<Map<String, String>>();
	}

	/** A code sent to a phone for one purpose ("reg" or "login" to sign in, "phone" to bind it). */
	static class Code {
		String value;
		long sentAt;
		int sentToday;
	}

	static final long RESEND_MILLIS = 60000;
	static final int CODES_A_DAY = 5;

	final List<Technician> technicians = new ArrayList<Technician>();
	final Orders orders = new Orders(read("orders.json"));
	/** The data of the statistics uploads kept (Stats). */
	final List<String> statistics = new ArrayList<String>();
	private final Map<String, Code> codes = new HashMap<String, Code>();
	private final SecureRandom random = new SecureRandom();
	/** Issue 10: an order's service visits, uploads and fees. */
	final Service service = new Service();

	Store() {
		technicians.addAll(JSON.parseArray(read("seed.json"), Technician.class));
	}

	/** The text of a data file beside these classes (seed.json, orders.json...). */
	static String read(String name) {
		try (Scanner scanner = new Scanner(Store.class.getResourceAsStream(name), "UTF-8").useDelimiter("\\A")) {
			return scanner.next();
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

	/**
	 * Makes a code of the digits given for one phone and purpose and prints it instead of sending
	 * an SMS; answers as the sign-in service does.
	 */
	String sendCode(String phone, String purpose, int digits) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return "400.0";
		}
		Code code = codes.get(phone + "/" + purpose);
		long now = System.currentTimeMillis();
		if (code != null && now - code.sentAt < RESEND_MILLIS) {
			return "300.0";
		}
		if (code != null && code.sentToday >= CODES_A_DAY) {
			return "400.1";
		}
		if (code == null) {
			code = new Code();
			codes.put(phone + "/" + purpose, code);
		}
		code.value = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
		code.sentAt = now;
		code.sentToday++;
		System.out.println("SMS code for " + phone + " (" + purpose + "): " + code.value);
		return "200.0";
	}

	/** The code sent last to the phone, for whatever purpose. */
	String lastCode(String phone) {
		Code last = null;
		for (Map.Entry<String, Code> entry : codes.entrySet()) {
			if (entry.getKey().startsWith(phone + "/") && (last == null || entry.getValue().sentAt >= last.sentAt)) {
				last = entry.getValue();
			}
		}
		return last == null ? null : last.value;
	}

	/** True when the code is the one last sent to the phone for this purpose; it is then used up. */
	boolean useCode(String phone, String purpose, String value) {
		Code code = codes.get(phone + "/" + purpose);
		if (code == null || code.value == null || !code.value.equals(value)) {
			return false;
		}
		code.value = null;
		return true;
	}

	/** True when the code is the one last sent to the phone for this purpose, leaving it unused. */
	boolean isCode(String phone, String purpose, String value) {
		Code code = codes.get(phone + "/" + purpose);
		return code != null && code.value != null && code.value.equals(value);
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
