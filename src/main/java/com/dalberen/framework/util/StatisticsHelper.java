/*
 * Forwards named events, with an optional string parameter, to Statistics.onEvent using the
 * caller's context.
 */
package com.dalberen.framework.util;

import android.content.Context;

import com.pelvivia.log.Statistics;

public class StatisticsHelper {

	public static void recordEvent(Context cxt, String event) {
		Statistics.onEvent(cxt, event);
	}

	public static void recordEventWithParam(Context cxt, String event,
			String param) {
		Statistics.onEvent(cxt, event, param);
	}
}
