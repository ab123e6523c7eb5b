/*
 * Converts a "yyyy-MM-dd HH:mm:ss" string to epoch milliseconds in the device time zone, and
 * formats a count of seconds as minutes and seconds.
 */
package com.dalberen.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Returns 0 for null, empty or unparsable input, so callers cannot tell a bad string from the
	 * epoch itself.
	 */
	public static long parseDateToMillis(String time) {
		long timeInMillis = 0;
		if (!TextUtils.isEmpty(time)) {
			Calendar calendar = Calendar.getInstance();
			Date date = null;
			try {
				SimpleDateFormat inputFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				date = inputFormat.parse(time);
				calendar.setTime(date);
				timeInMillis = calendar.getTimeInMillis();
			} catch (ParseException e) {
				// unparsable input yields 0
			}
		}
		return timeInMillis;
	}

	/**
	 * Takes seconds. Hours are dropped, so 125 and 3725 both give "02:05".
	 */
	public static String formatMinutesSeconds(long time) {
		SimpleDateFormat outputFormat = new SimpleDateFormat("mm:ss");
		// UTC keeps the device offset out of the result; in a zone with a half-hour offset the
		// minutes would otherwise shift.
		outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return outputFormat.format(new Date(time * 1000));
	}

}
