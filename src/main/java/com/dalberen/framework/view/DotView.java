/*
 * Page indicator that builds a row of dot images inside an inflated container. setDot creates the
 * dots with the first one marked focused, and setSelect later moves the focus. setSelect works on
 * the list that setDot fills, so setDot must run first.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.dalberen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点视图容器
 */
public class DotView extends LinearLayout {
    private LinearLayout dotLayout;
    private List<ImageView> dots;

    public DotView(Context context) {
        super(context);
        initView();
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dot_view, this);
        dotLayout = (LinearLayout) view.findViewById(R.id.dot_layout);
    }

    /**
     * 设置点，第一个为选中状态
     * 
     * @param count
     *            点的数量
     */
    public void setDot(int count) {
        if (count > 0) {
            // A fresh list and an emptied layout make each call replace the earlier dots rather
            // than append to them.
            dots = new ArrayList<ImageView>();
            dotLayout.removeAllViews();
            dotLayout.setGravity(Gravity.CENTER);
            int width = getResources().getDimensionPixelOffset(R.dimen.dot_point_size);
            int height = getResources().getDimensionPixelOffset(R.dimen.dot_point_size);
            // One LayoutParams object is shared by every dot, so all dots get the same square size
            // and right-hand gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dot_point_divider);
            int moveMargin = params.rightMargin;
            // Left padding equal to the gap balances the trailing right margin of the last dot,
            // which keeps the centered row symmetric.
            dotLayout.setPadding(moveMargin, 0, 0, 0);

            for (int i = 0; i < count; i++) {
                ImageView dotView = new ImageView(getContext());
                dotView.setScaleType(ScaleType.CENTER_CROP);
                dotView.setLayoutParams(params);
                // With count 3, dot 0 gets the focused image and dots 1 and 2 get the normal one.
                if (i == 0) {
                    dotView.setImageResource(R.drawable.dot_focused);
                }else {
                    dotView.setImageResource(R.drawable.dot_normal);
                }
                dotLayout.addView(dotView);
                dots.add(dotView);
            }
            setVisibility(View.VISIBLE);
        }else {
            // A zero or negative count hides the view and leaves any earlier dots in place.
            setVisibility(View.GONE);
        }
    }
    
    public void setSelect(int position) {
        // For example, position 1 of 3 focuses only the middle dot; a position outside the list
        // leaves all dots normal.
        for (int i = 0; i < dots.size(); i++) {
            if (i == position) { 
                dots.get(i).setImageResource(R.drawable.dot_focused);
            }else {
                dots.get(i).setImageResource(R.drawable.dot_normal);
            }
        }
    }
}
