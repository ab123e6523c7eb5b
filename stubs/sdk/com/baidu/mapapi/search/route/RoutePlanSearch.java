package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu route search: there is no route service, so a walking search answers its
 * listener, later on the main thread as a real search would, with one straight route from its start
 * to its end (NO_ERROR), or NO_SERVICE when an end is missing.
 */
public class RoutePlanSearch {

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		result.error = SearchResult.ERRORNO.NO_SERVICE;
		if (option.from != null && option.to != null) {
			// The line holds only its two ends; a Baidu route line also carries its steps,
			// distance and duration.
			WalkingRouteLine line = new WalkingRouteLine();
			line.setStarting(RouteNode.location(option.from.location));
			line.setTerminal(RouteNode.location(option.to.location));
			result.routeLines = java.util.Collections.singletonList(line);
			result.error = SearchResult.ERRORNO.NO_ERROR;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
