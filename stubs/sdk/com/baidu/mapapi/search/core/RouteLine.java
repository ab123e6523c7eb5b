package com.baidu.mapapi.search.core;

/**
 * Stand-in for a Baidu route line: its start and end.
 */
public class RouteLine {

	private RouteNode starting;
	private RouteNode terminal;

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public void setStarting(RouteNode starting) {
		this.starting = starting;
	}

	public void setTerminal(RouteNode terminal) {
		this.terminal = terminal;
	}
}
