/*
 * Shows a row of step icons joined by a bar, with a text label under each step. It inflates a
 * StepViewIndicator and a label container, and it listens for the indicator's onReady callback.
 * Labels are laid out in renderLabels from the indicator's step x positions, so they follow the
 * indicator's geometry. Call setCompletedPosition before setLabels: setLabels makes the indicator
 * fire onReady, which colors the labels using the completedPosition held at that moment.
 */
package com.dalberen.framework.widget.stepview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;

import java.util.List;

/**
 * Step indicator with a text label under each step.
 */
public class StepView extends LinearLayout implements StepViewIndicator.OnDrawListener {
    
    private StepViewIndicator indicator;
    private FrameLayout labelsContainer;
    private int labelUncheckColor;
    private String[] labels;

    private int progressColorIndicator = Color.YELLOW;
    private int labelColorIndicator = Color.BLACK;
    private int barColorIndicator = Color.GRAY;
    
    /**
     * Pixel width per character, used only to estimate how far left a label shifts to center it;
     * initView sets it to 12dp.
     */
    private int labelTextSize;
    /**
     * Count of completed steps, not a zero-based index: labels 1..completedPosition get the
     * checked color.
     */
    private int completedPosition = 0;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.widget_step_view, this);
        indicator = (StepViewIndicator) view.findViewById(R.id.steps_indicator_view);
        indicator.setDrawListener(this);
        labelsContainer = (FrameLayout) view.findViewById(R.id.labels_container);
        labelColorIndicator = getResources().getColor(R.color.step_view_text_check_color);
        labelUncheckColor = getResources().getColor(R.color.step_view_text_uncheck_color);
        // Matches the 12sp text size set on each label only when font scale is 1.
        labelTextSize = (int) (12 * getResources().getDisplayMetrics().density);
    }

    private void renderLabels() {
        List<Integer> thumbContainerXPosition = indicator.getThumbContainerXPosition();
        // Labels can only be placed once both the strings and the indicator's x positions exist.
        if (labels == null || thumbContainerXPosition == null) {
            return;
        }
        // The container is rebuilt on every onReady, so earlier labels never pile up.
        labelsContainer.removeAllViews();
        // Loops once per step position; label i-1 belongs under step position i-1.
        for (int i = 1; i < thumbContainerXPosition.size() + 1; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(labels[i - 1]);
            textView.setTextSize(12);
            // Centers the label by a rough width estimate: at density 2, "Paid" is 4 * 24 / 2 =
            // 48px, so a step at x=100 puts the label at x=52.
            textView.setX(thumbContainerXPosition.get(i - 1) - (labels[i - 1].length() * labelTextSize / 2));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // With completedPosition 2, the first two labels use the checked color and the rest
            // use the unchecked color.
            if (i <= completedPosition) {
                textView.setTextColor(labelColorIndicator);
            } else {
                textView.setTextColor(labelUncheckColor);
            }
            labelsContainer.addView(textView);
        }
    }

    public StepView setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        // Only stores the value in both views and does not redraw or recolor labels; verifyState
        // invalidates, and labels recolor on the next onReady.
        indicator.setCompletedPosition(this.completedPosition);
        
        return this;
    }

    public StepView setLabels(String[] labels) {
        this.labels = labels;
        // The step count comes from the label count, and this call triggers onReady, which renders
        // the labels.
        indicator.setStepSize(labels.length);
        
        return this;
    }

    public void verifyState() {
        if (labels == null) {
            throw new IllegalArgumentException("labels must not be null.");
        }
        // 0 means no step is done and labels.length means every step is done, so both ends are
        // allowed.
        if (completedPosition < 0 || completedPosition > labels.length) {
            throw new IndexOutOfBoundsException(
                    String.format("Index : %s, Size : %s", completedPosition, labels.length));
        }
        // Redraws the indicator so it shows the current completedPosition.
        indicator.invalidate();
    }

    public int getBarColorIndicator() {
        return barColorIndicator;
    }

    public int getCompletedPosition() {
        return completedPosition;
    }

    public int getLabelColorIndicator() {
        return labelColorIndicator;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getProgressColorIndicator() {
        return progressColorIndicator;
    }

    @Override
    public void onReady() {
        renderLabels();
    }
}
