package com.dalberen.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalberen.R;

/**
 * Tab row over a ViewPager: child i is the tab of page i. A tap on a tab shows its page, the
 * current tab is marked selected, and a line under the tabs follows the paging.
 */
public class PagerSlidingTabStrip extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private ViewPager pager;

	private int position;

	private float offset;

	private Paint paint = new Paint();

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.theme_color));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
		pager.addOnPageChangeListener(this);
		// Marks the pager's current tab right away, so the selection is correct before any paging
		// happens.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		// The child's index is used as the page number, so the tabs must be in page order.
		pager.setCurrentItem(indexOfChild(v));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		this.position = position;
		offset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// A position past the last child, as when the pager has more pages than tabs, draws no
		// line.
		if (position >= getChildCount()) {
			return;
		}
		View tab = getChildAt(position);
		float left = tab.getLeft(), right = tab.getRight();
		// Slides the line toward the next tab. With offset 0.5, a tab spanning 0 to 100 and the
		// next spanning 100 to 220, the line spans 50 to 160.
		if (offset > 0 && position + 1 < getChildCount()) {
			View next = getChildAt(position + 1);
			left += offset * (next.getLeft() - left);
			right += offset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - 2 * getResources().getDisplayMetrics().density, right, getHeight(), paint);
	}
}
