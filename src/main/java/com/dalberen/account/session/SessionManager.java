/*
 * Reads and writes the login session through SharedPrefs: saveLoginInfo stores seven values under
 * fixed keys, getPassid and getAccess read two of them back, isLoggedIn derives the login state
 * from passid, and clearAccount removes the same keys.
 */
package com.dalberen.account.session;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalberen.framework.util.SharedPrefs;

/**
 * The signed-in session, kept in the default preferences: logged in while a passid is stored.
 */
public class SessionManager {
	/**
	 * saveLoginInfo and clearAccount both walk this array, so first_start and user_status survive
	 * clearAccount.
	 */
	private static final String[] KEYS = { "uid", "passid", "access", "sec", "user", "phone", "usermod" };
	private static SessionManager instance;

	/**
	 * Lazy and synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public boolean isFirstStart() {
		return SharedPrefs.getBoolean("first_start", true);
	}

	public void setFirstStart(boolean firstStart) {
		SharedPrefs.putBoolean("first_start", firstStart);
	}

	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(getPassid());
	}

	public String getPassid() {
		return getPref("passid");
	}

	public String getAccess() {
		return getPref("access");
	}

	/**
	 * Returns null for a key never stored.
	 */
	public static String getPref(String key) {
		return SharedPrefs.getString(key, null);
	}

	/**
	 * Stores the values under KEYS in order: the token as "access" and the user name as "user".
	 */
	public static void saveLoginInfo(String uid, String passid, String token, String sec, String user,
			String phone, String usermod) {
		// Index i of values goes under KEYS[i], so both arrays must grow together and keep the
		// same order.
		String[] values = { uid, passid, token, sec, user, phone, usermod };
		for (int i = 0; i < KEYS.length; i++) {
			SharedPrefs.putString(KEYS[i], values[i]);
		}
	}

	/**
	 * Stored with an offset of 17, as WelcomeRedirectTask reads it.
	 */
	public static void saveUserStatus(int status) {
		// Example: status 3 is stored as the string "20".
		SharedPrefs.putString("user_status", String.valueOf(status + 17));
	}

	public static void clearAccount() {
		SharedPreferences.Editor editor = SharedPrefs.getPrefs().edit();
		for (String key : KEYS) {
			editor.remove(key);
		}
		editor.apply();
	}
}
