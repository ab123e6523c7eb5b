/*
 * Home-screen item view built on an inflated layout from XML attributes (icon, title, content).
 * Its setters later replace the content text, show a reminder dot, and show or hide a title icon
 * loaded by URL.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ImageLoader;

/**
 * 主页面item的view
 */
public class IndexItemView extends LinearLayout {

    LinearLayout itemView;
    TextView titleView;
    TextView contentView;
    ImageView iconView;
    ImageView pointView;
    ImageView titleIconView;

    public IndexItemView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Attributes are read against the itemAttributes styleable, and the TypedArray must be
        // recycled once all values are taken, which happens at the end.
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.itemAttributes);

        LayoutInflater.from(getContext()).inflate(R.layout.index_item, this);
        itemView = (LinearLayout) findViewById(R.id.item_view);
        titleView = (TextView) findViewById(R.id.item_title);
        contentView = (TextView) findViewById(R.id.item_content);
        iconView = (ImageView) findViewById(R.id.item_icon);
        pointView = (ImageView) findViewById(R.id.item_point);
        titleIconView = (ImageView) findViewById(R.id.item_title_icon);

        // The icon is set straight from the attribute, so an absent icon attribute leaves the
        // image view with no drawable.
        iconView.setImageDrawable(attributes.getDrawable(R.styleable.itemAttributes_icon));

        // Title and content
        String title = attributes.getString(R.styleable.itemAttributes_title);
        String content = attributes.getString(R.styleable.itemAttributes_content);

        // Title and content are applied only when non-empty; otherwise the layout's own texts
        // remain.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        attributes.recycle();
    }

    /**
     * 隐藏标题图标
     */
    public void hideTitleIcon() {
        if (titleIconView != null) {
            titleIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置内容文本
     */
    public void setContentText(String text) {
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    /**
     * 设置是否显示提醒点
     */
    public void setHighLight(boolean highLight) {
        // Shows the reminder dot when true and removes it from the layout when false.
        if (highLight) {
            pointView.setVisibility(View.VISIBLE);
        } else {
            pointView.setVisibility(View.GONE);
        }
    }

    public void setTitleIcon(String iconUrl) {
        // An empty URL leaves the title icon's visibility unchanged; otherwise the icon is shown
        // and the image loader fetches the image into it.
        if (titleIconView != null && !TextUtils.isEmpty(iconUrl)) {
            titleIconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(iconUrl, titleIconView);
        }
    }

}
