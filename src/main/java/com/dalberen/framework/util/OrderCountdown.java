/*
 * Counts down a 300-second window for one order, measured from its send time. The gap between the
 * order's current time and its send time seeds an offset, and local time elapsed since
 * construction is added at each check.
 */
package com.dalberen.framework.util;

import android.text.TextUtils;

import com.dalberen.framework.bean.OrderBean;

public class OrderCountdown {
	private OrderBean order;

	private long currentTimeMillis;
	private long sendTimeMillis;
	private long elapsedOffset;// 已过时间的补量
	private long checkTime;
	private long startTime;

	public OrderCountdown(OrderBean orderBean) {
		order = orderBean;
		sendTimeMillis = DateUtils.parseDateToMillis(order.getSend_time());
		currentTimeMillis = DateUtils.parseDateToMillis(order.getCurrentTime());
		startTime = System.currentTimeMillis();
		if (currentTimeMillis > sendTimeMillis) {
			elapsedOffset = currentTimeMillis - sendTimeMillis;// 已过时间的补量
		} else {
			elapsedOffset = 0;
		}
	}

	public int getRemainingSeconds(String oid) {
		int seconds = 0;
		// An empty oid or another order's oid returns 0.
		if (!TextUtils.isEmpty(oid) && oid.equals(order.getOid())) {
			checkTime = System.currentTimeMillis();
			// 以秒为单位：
			long remainingTime = 300L
					- (checkTime - startTime + elapsedOffset) / 1000;
			if (remainingTime > 0) {
				seconds = (int) remainingTime;
			}
		}
		return seconds;
	}
}
