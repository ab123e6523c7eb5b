/*
 * Hashes a string's bytes, in the platform default charset, with MD5 and returns 32 lowercase hex
 * characters, or null if MD5 is unavailable.
 */
package com.dalberen.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String md5(String str) {
		MessageDigest messageDigest = null;
		String value = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());
			byte[] digest = messageDigest.digest();
			StringBuffer strBuffer = new StringBuffer("");
			for (int i = 0; i < digest.length; i++) {
				int j = digest[i];
				// Bytes are signed, so -1 becomes 255; values under 16 get a leading zero to keep
				// two digits per byte.
				if (j < 0)
					j += 256;
				if (j < 16) {
					strBuffer.append("0");
				}
				strBuffer.append(Integer.toHexString(j));
			}
			value = strBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return value;
	}
}
