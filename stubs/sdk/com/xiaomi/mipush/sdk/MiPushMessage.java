package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push SDK's message: c() is the content, d() the alias, e() the topic.
 */
public class MiPushMessage implements Serializable {

	private final String content, alias, topic;

	public MiPushMessage(String content, String alias, String topic) {
		this.content = content;
		this.alias = alias;
		this.topic = topic;
	}

	public String c() {
		return content;
	}

	public String d() {
		return alias;
	}

	public String e() {
		return topic;
	}
}
