/*
 * When run, calls UpgradeAgent.update with the app context, then registers MainActivity's
 * upgradeListener with UpgradeAgent.
 */
package com.dalberen.home;

import com.dalberen.MainApplication;
import com.ralterix.module.UpgradeAgent;

/**
 * 升级逻辑
 */
class UpgradeRunnable implements Runnable{
    
    final MainActivity activity;

    UpgradeRunnable(MainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        UpgradeAgent.update(MainApplication.appContext);
        UpgradeAgent.setUpgradeListener(activity.upgradeListener);
    }
}
