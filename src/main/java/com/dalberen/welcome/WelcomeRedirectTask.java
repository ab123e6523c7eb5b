/*
 * Chooses the screen to show after the welcome screen, and finishes WelcomeActivity on every path.
 * A first start goes to ShowActivity. A logged-out user, or a logged-in user with no stored
 * user_status, goes to LoginActivity. Otherwise the stored string is parsed, 17 is subtracted, and
 * the result picks the screen: 2 goes to MainActivity, 1 to AddAddressActivity, 0 to
 * AddSkillsActivity, -1 to DownloadAllianceActivity, and anything else to LoginActivity.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.text.TextUtils;

import com.dalberen.account.LoginActivity;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.NumberUtils;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.home.MainActivity;
import com.dalberen.order.OrderActivity;

class WelcomeRedirectTask implements Runnable{

    final WelcomeActivity activity;

    WelcomeRedirectTask(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // The first-start check comes before the login check, so a logged-in user still sees
        // ShowActivity while isFirstStart() is true.
        if(SessionManager.getInstance().isFirstStart()){
            final Intent intent = new Intent(activity,ShowActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }else {
            if(SessionManager.getInstance().isLoggedIn()){
                // The status is read as a string with a null default, so a missing key falls
                // through to the LoginActivity branch below.
                final String userStatus = SharedPrefs.getPrefs().getString("user_status",null);

                if(!TextUtils.isEmpty(userStatus)){
                    // stored status values are offset by 17
                    switch(NumberUtils.parseIntSafe(userStatus) - 17){
                        // For example, a stored "19" parses to 19, and 19 minus 17 gives 2, which
                        // lands here.
                        case 2:
                            // When an OrderActivity is already on the stack, no MainActivity is
                            // started, but the welcome screen still finishes.
                            if(!ActivityStack.getInstance().hasActivity(OrderActivity.class)){
                                final Intent intent = new Intent(activity,MainActivity.class);
                                activity.startActivity(intent);
                            }
                            activity.finish();
                            break;
                        // Cases 0, 1 and 2 open the same screens as statuses 0, 1 and 2 in
                        // DownloadAllianceAuthorityCallback, and -1 opens that callback's
                        // activity.
                        case 1: {
                            final Intent intent = new Intent(activity, AddAddressActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        break;
                        case 0: {
                            final Intent intent = new Intent(activity, AddSkillsActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        break;
                        case -1: {
                            final Intent intent = new Intent(activity, DownloadAllianceActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        break;
                        // Values such as 3 or -2, and whatever parseIntSafe returns for text that
                        // is not a number, end up at LoginActivity.
                        default: {
                            final Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }else {
                    final Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }else{
                final Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
