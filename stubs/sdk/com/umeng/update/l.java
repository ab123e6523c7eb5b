package com.umeng.update;

/**
 * Stand-in for the Umeng update listener: a(status, info) reports a check; 0 means an update,
 * 1 no update, 2 failure and 3 time-out.
 */
public interface l {

	void a(int status, p info);
}
