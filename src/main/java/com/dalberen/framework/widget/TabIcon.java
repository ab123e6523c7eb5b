/*
 * Tab label that can draw a red dot over its top compound drawable. setSelect only sets the
 * selected state, and setHightLight stores the flag and redraws.
 */
package com.dalberen.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bottom tab: a label with its icon on top (android:drawableTop). Selection sets the selected
 * state for the icon and colour selectors; the highlight draws a red dot at the icon's top right.
 */
public class TabIcon extends TextView {

	private boolean hightLight;

	private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TabIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(Color.RED);
	}

	public void setSelect(boolean select) {
		setSelected(select);
	}

	public void setHightLight(boolean hightLight) {
		this.hightLight = hightLight;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hightLight) {
			float r = 4 * getResources().getDisplayMetrics().density;
			// Index 1 of getCompoundDrawables is the top drawable. Without one, the dot is centred
			// on the tab.
			Drawable icon = getCompoundDrawables()[1];
			// The dot's centre sits on the icon's right edge, taking the icon as centred, and the
			// dot's top touches the top padding. For example, a 48 px icon in a tab 200 px wide at
			// density 2 gives a dot of radius 8 centred at x 124.
			canvas.drawCircle(getWidth() / 2f + (icon == null ? 0 : icon.getIntrinsicWidth() / 2f), getPaddingTop() + r, r, dotPaint);
		}
	}
}
