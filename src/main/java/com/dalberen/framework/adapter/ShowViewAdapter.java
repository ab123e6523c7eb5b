/*
 * Pages through a fixed list of intro views. When the last page is added, the enter button is
 * wired to a click listener built from this adapter. openHomeOrLogin clears the first-start flag
 * in SessionManager, then opens MainActivity if logged in or LoginActivity if not, and finishes
 * the current activity in both cases. The view objects themselves are the page keys. saveState
 * returns null and restoreState does nothing, so no pager state is kept across recreation.
 */
package com.dalberen.framework.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.account.session.SessionManager;
import com.dalberen.home.MainActivity;

import java.util.List;

public class ShowViewAdapter extends PagerAdapter {
    private List<View> views;

    private Activity activity;

    public ShowViewAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    final void openHomeOrLogin() {
    	
    	// Cleared before the branch, so the flag ends up false whichever screen opens next.
    	SessionManager.getInstance().setFirstStart(false);
       
        if (SessionManager.getInstance().isLoggedIn()) {
            // Start home activity
        	Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Start login activity
        	Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        // Only the last position wires the button, and the lookup runs after that page has been
        // added, so its views can be found.
        if (position == views.size() - 1) {
        	// Searched through the whole container, so the button is found in whichever added page
        	// holds that id.
        	ImageView enterButton = (ImageView)container.findViewById(R.id.enter_button);
        	enterButton.setOnClickListener(new ShowViewClickListener(this));
        }
        // The same view object that was added is returned, which is what isViewFromObject compares
        // against.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
