/*
 * Key strings for shared-preference entries holding the login state and the stored user's job id,
 * level, level reminder and name.
 */
package com.dalberen.framework.config;

public interface SharedPreferenceKey {
    // 判断APP是否已经登陆过
    static String APP_LOGIN_STATE = "app_login_state";

    // 工作证号
    static String JOB_ID = "job_id";

    // 师傅等级
    static String USER_LEVEL = "user_level";
    
    // 师傅等级提醒
    static String USER_LEVEL_REMINDER = "user_level_reminder";
    
    // 师傅name
    static String USER_NAME = "user_name";

}
