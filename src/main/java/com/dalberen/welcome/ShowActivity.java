/*
 * Shows three intro pages in a ViewPager; they are inflated from guide_one, guide_two and
 * guide_three and handed to ShowViewAdapter. A DotView holds one dot per page, and onPageSelected
 * moves its selected dot to the current page index. The other page-change callbacks do nothing.
 */
package com.dalberen.welcome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dalberen.BaseActivity;
import com.dalberen.R;
import com.dalberen.framework.adapter.ShowViewAdapter;
import com.dalberen.framework.view.DotView;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends BaseActivity implements
        OnPageChangeListener {

    private ShowViewAdapter adapter;
    private ViewPager mViewPager;
    private DotView mDotView;
    private List<View> mGuideViews;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        mGuideViews = new ArrayList<View>();
        mGuideViews.clear();
        // The pages are inflated with a null root, so no parent is attached at inflate time; the
        // adapter receives them as standalone views.
        mGuideViews.add(inflater.inflate(R.layout.guide_one, null));
        mGuideViews.add(inflater.inflate(R.layout.guide_two, null));
        mGuideViews.add(inflater.inflate(R.layout.guide_three, null));
        adapter = new ShowViewAdapter(mGuideViews, this);
        mViewPager = (ViewPager) findViewById(R.id.show_viewpager);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(this);
        mDotView = (DotView) findViewById(R.id.dot_view);
        // The dot count is taken from the page list, so adding a page above also adds its dot.
        mDotView.setDot(mGuideViews.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show);
        initViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mDotView.setSelect(position);
    }
}
