/*
 * Holds integer result codes for a login request, grouped in a nested interface so callers refer
 * to them through REQUEST_LOGIN_STATE.
 */
package com.dalberen.framework.config;

public class AccountConstant {
	
	public interface REQUEST_LOGIN_STATE{
		//登录状态 
		public static final int LOGIN_SUCCESS = 1; // 登录成功
		public static final int LOGIN_LOCK = 2; // 账号被锁
		public static final int CHECKCODE_ERROR = 3; // 验证码错误
		public static final int IP_ERROR = 4; //IP受限
		public static final int DOMAIN_ERROR = 5; //所在区域不在服务区域
		public static final int LIMIT_IP = 6; //登录过于频繁
		public static final int TIMEOUT_FAIL = 7; //timeout
		public static final int NET_ERROR_FAIL = 8;
		/**
		 * This is the only code below zero; every other code is positive.
		 */
		public static final int PASSWORD_ERROR = -1; // 帐号或密码错误
		public static final int REQUEST_FAIL = 100; // 请求失败
	}
}
