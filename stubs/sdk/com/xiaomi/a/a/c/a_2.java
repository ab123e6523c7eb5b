package com.xiaomi.a.a.c;

/**
 * Stand-in for the Xiaomi push SDK's logger interface: receives the SDK's log lines.
 */
public interface a_2 {

	void a(String content);

	void a(String content, Throwable t);
}
