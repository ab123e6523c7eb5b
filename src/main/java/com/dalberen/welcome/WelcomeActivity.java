/*
 * Shows the welcome layout and posts WelcomeRedirectTask to run after 2000 ms.
 */
package com.dalberen.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;

/**
 * @ClassName: WelcomeActivity.java
 * @Description: 欢迎界面，两秒后跳转
 */
public class WelcomeActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // A Handler made with no Looper argument binds to the creating thread, here the main
        // thread, so the redirect task runs on the UI thread.
        Handler handler =new Handler();
        handler.postDelayed(new WelcomeRedirectTask(this), 2000);
    }
}
