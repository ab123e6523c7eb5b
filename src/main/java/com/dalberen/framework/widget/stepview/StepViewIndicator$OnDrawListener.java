package com.dalberen.framework.widget.stepview;

/**
 * Called each time thumb positions are recomputed, on a resize or a step count change.
 */
public interface StepViewIndicator$OnDrawListener {
    /**
     * triggered on view is ready
     */
    public void onReady();
}
