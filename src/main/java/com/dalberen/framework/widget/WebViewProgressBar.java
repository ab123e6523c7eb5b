/*
 * Fills a bar in the theme colour whose width is progress thousandths of the view's width. The bar
 * hides itself whenever progress reaches 1000 and shows again below that.
 */
package com.dalberen.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.dalberen.R;

/**
 * Thin page-load bar under the title. Progress runs from 0 to 1000; the bar shows from the page
 * start and hides once the progress reaches 1000.
 */
public class WebViewProgressBar extends View {

	private int progress;

	private Paint paint = new Paint();

	public WebViewProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.theme_color));
		setVisibility(GONE);
	}

	public void updateProgress(int progress) {
		this.progress = progress;
		setVisibility(progress >= 1000 ? GONE : VISIBLE);
		invalidate();
	}

	/**
	 * A new page resets the bar to empty and makes it visible again.
	 */
	public void onPageStarted(WebView view) {
		updateProgress(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Progress 250 on a bar 400 px wide fills 100 px. The float division keeps fractions of a
		// pixel.
		canvas.drawRect(0, 0, getWidth() * progress / 1000f, getHeight(), paint);
	}
}
