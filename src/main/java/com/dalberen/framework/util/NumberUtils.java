/*
 * Parses and formats decimal strings: trimming trailing zeros, subtracting two amounts with a
 * floor of "0", and parsing integers with 0 as the fallback.
 */
package com.dalberen.framework.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

	/**
	 * 去除数字后面无用的0
	 */
	public static String trimDecimal(String number) {
		// Parse failure throws; "12.500" gives "12.5", and "100.0" gives "100" because
		// toPlainString avoids the 1E+2 form.
		BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(number));
		return bigDecimal.stripTrailingZeros().toPlainString();
	}
	
	public static String subtractAmount(String amount, String payable) {
		String result="0";
		if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(payable)) {
			float am;
			float pa;
			try {
				am = Float.valueOf(amount);
				pa = Float.valueOf(payable);
			} catch (Exception e) {
				e.printStackTrace();
				return "0";
			}
			// A payable larger than the amount yields "0" rather than a negative value; "10.5"
			// minus "3" gives "7.5".
			if (am >= pa) {
				result = trimDecimal(String.valueOf(am - pa));
			} else {
				result = "0";
			}
		}
		return result;
	}

	public static int parseIntSafe(String integer) {
		int result = 0;
		if (!TextUtils.isEmpty(integer)) {
			try {
				result = Integer.parseInt(integer);
			} catch (Exception e) {

			}
		}
		return result;
	}
}
