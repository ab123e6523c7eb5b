/*
 * Draws a horizontal bar with an icon at each of stepSize evenly spaced x positions. Bar segments
 * before the completed step use the progress color, and icons up to that step use the check
 * bitmap. The x positions are recomputed in onSizeChanged and setStepSize into one shared list.
 * After each recomputation the OnDrawListener's onReady fires, so a listener can read the list
 * through getThumbContainerXPosition and lay out matching content.
 */
package com.dalberen.framework.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalberen.R;

import java.util.ArrayList;
import java.util.List;

public class StepViewIndicator extends View {
    
    private OnDrawListener drawListener;
    private int centerY;
    private float density;
    private int startX;
    private int endX;
    private int top;
    private int bottom;
    
    private int iconHalfSize;
    private int labelMargin;
    private int stepWidth;
    /**
     * Count of completed steps, matching StepView: steps 1..completedPosition are drawn checked.
     */
    private int completedPosition;

    private Paint barPaint = new Paint();
    private Paint progressPaint = new Paint();
    
    private int barHeight;
    private Bitmap checkIcon;
    private Bitmap uncheckIcon;

    private int iconSize;
    private int stepSize = 2;
    /**
     * The same list object is returned to callers and cleared and refilled in place, so a held
     * reference sees later recomputations.
     */
    private List<Integer> thumbContainerXPosition = new ArrayList<Integer>();

    private int progressColor;
    private int barColor;

    public StepViewIndicator(Context context) {
        this(context, null);
    }

    public StepViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepViewIndicator);
        density = getResources().getDisplayMetrics().density;
        // The attribute defaults to 0, which replaces the field initializer's 2 whenever this
        // constructor runs.
        stepSize = typedArray.getInt(R.styleable.StepViewIndicator_stepSize, 0);
        barHeight = typedArray.getDimensionPixelSize(R.styleable.StepViewIndicator_barHeight, (int) (2 * density));
        iconSize = typedArray.getDimensionPixelSize(R.styleable.StepViewIndicator_iconSize, (int) (22 * density));
        checkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.step_view_check_icon);
        uncheckIcon = BitmapFactory.decodeResource(getResources(), R.drawable.step_view_uncheck_icon);
        progressColor = getResources().getColor(R.color.step_view_line_progress);
        barColor = getResources().getColor(R.color.step_view_line_background);
        int margin = getResources().getDimensionPixelSize(R.dimen.item_margin_size);
        iconHalfSize = iconSize / 2;
        // Insets the first and last step from the edges: with a 16px margin, a 44px icon and
        // density 2, the inset is 16 + 22 + 10 = 48px.
        labelMargin = margin + (iconSize / 2) + (int) (5 * density);
        typedArray.recycle();
    }

    /**
     * Scales the whole bitmap into an iconSize square whose top-left corner is (x, y).
     */
    public void drawIcon(Canvas canvas, Bitmap bitmap, int x, int y) {
        Rect rect = new Rect();
        rect.left = x;
        rect.top = y;
        rect.right = x + iconSize;
        rect.bottom = y + iconSize;
        canvas.drawBitmap(bitmap, null, rect, null);
    }
    
    public List<Integer> getThumbContainerXPosition() {
        return thumbContainerXPosition;
    }
    
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barPaint.setAntiAlias(true);
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(2);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2);

        // drawRect uses the FILL style set here, so the bar is a solid band between top and
        // bottom.
        barPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStyle(Paint.Style.FILL);
        // Segment i joins step i-1 to step i; with completedPosition 2 and 4 steps, segment 1 is
        // full progress, segment 2 is half progress over the bar color, and segment 3 is bar
        // color.
        for (int i = 1; i < thumbContainerXPosition.size(); i++) {
            float xStart = thumbContainerXPosition.get(i - 1);
            float xEnd = thumbContainerXPosition.get(i);
            canvas.drawRect(xStart, top, xEnd, bottom, i < completedPosition ? progressPaint : barPaint);
            if (i == completedPosition) {
                canvas.drawRect(xStart, top, xStart + (xEnd - xStart) / 2, bottom, progressPaint);
            }
        }
        for (int i = 1; i < thumbContainerXPosition.size() + 1; i++) {
            // Each icon is centered on its step x and on the vertical center line.
            int x = thumbContainerXPosition.get(i - 1) - iconSize / 2;
            int y = centerY - iconSize / 2;
            if (i <= completedPosition) {
                drawIcon(canvas, checkIcon, x, y);
            } else {
                drawIcon(canvas, uncheckIcon, x, y);
            }
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses 200px when the parent gives no width constraint; otherwise it takes the full
        // offered width.
        int desiredWidth = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Height fits the icon plus 5dp, capped by any height limit from the parent.
        int desiredHeight = (int) (iconSize + 5 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            desiredHeight = Math.min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        centerY = getHeight() / 2;
        startX = labelMargin;
        // Centers a barHeight-tall band vertically: height 54 with barHeight 4 gives centerY 27,
        // top 25, bottom 29.
        top = centerY - barHeight / 2;
        endX = getWidth() - labelMargin;
        bottom = (getHeight() + barHeight) / 2;
        // Integer division; endX is added explicitly below, so any remainder goes to the last
        // segment: startX 48 and endX 673 with 4 steps give 48, 256, 464, 673.
        stepWidth = (endX - startX) / (stepSize - 1);
        thumbContainerXPosition.clear();
        thumbContainerXPosition.add(startX);
        for (int i = 1; i < stepSize - 1; i++) {
            thumbContainerXPosition.add(startX + stepWidth * i);
        }
        thumbContainerXPosition.add(endX);
        // The listener runs synchronously here, after the positions list has been refilled.
        if (drawListener != null) {
            drawListener.onReady();
        }
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public void setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
    }

    public void setDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
    
    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
        // Uses the current startX and endX; before the first size change both are 0, so every
        // position is 0 until onSizeChanged recomputes them.
        stepWidth = (endX - startX) / (this.stepSize - 1);
        thumbContainerXPosition.clear();
        thumbContainerXPosition.add(startX);
        for (int i = 1; i < this.stepSize - 1; i++) {
            thumbContainerXPosition.add(startX + stepWidth * i);
        }
        thumbContainerXPosition.add(endX);
        if (drawListener != null) {
            drawListener.onReady();
        }
        // Requests a redraw with the new step positions.
        invalidate();
    }

    public interface OnDrawListener {
        /**
         * triggered on view is ready
         */
        public void onReady();
    }
}
