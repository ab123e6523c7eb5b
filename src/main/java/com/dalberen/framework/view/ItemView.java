/*
 * Builds a settings-style row from XML attributes. The itemType attribute picks one of three
 * layouts, and then the optional background, title and content attributes are applied. Setter
 * methods later change the title and content and show or hide the small title icon. Only the
 * icon-arrow layout binds iconView and titleIconView, so the setters that touch them check for
 * null and do nothing for the other types.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.util.ImageLoader;

public class ItemView extends RelativeLayout {
	/**
	 * These are the values of the itemType attribute; an unset attribute falls back to
	 * typeIconArrow.
	 */
	private final int typeIconArrow = 0;
	private final int typeTextArrow = 1;
	private final int typeText = 2;
	RelativeLayout itemView;
	TextView titleView;
	TextView contentView;
	ImageView iconView;
	ImageView titleIconView;

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.itemAttributes);
		int type = a.getInt(R.styleable.itemAttributes_itemType, typeIconArrow);
		// Each case inflates its own layout and binds the shared ids item_view, title and content;
		// only the icon-arrow case also binds the two image views and sets the icon drawable.
		switch (type) {
		case typeIconArrow:
			LayoutInflater.from(getContext()).inflate(
					R.layout.item_icon_arrow, this);
			itemView = (RelativeLayout) findViewById(R.id.item_view);
			titleView = (TextView) findViewById(R.id.title);
			contentView = (TextView) findViewById(R.id.content);
			iconView = (ImageView) findViewById(R.id.icon);
			titleIconView = (ImageView) findViewById(R.id.title_icon);
			Drawable icon = a.getDrawable(R.styleable.itemAttributes_icon);
			iconView.setImageDrawable(icon);
			break;
		case typeTextArrow:
			LayoutInflater.from(getContext()).inflate(
					R.layout.item_text_arrow, this);
			itemView = (RelativeLayout) findViewById(R.id.item_view);
			titleView = (TextView) findViewById(R.id.title);
			contentView = (TextView) findViewById(R.id.content);
			break;
		case typeText:
			LayoutInflater.from(getContext()).inflate(
					R.layout.item_text, this);
			itemView = (RelativeLayout) findViewById(R.id.item_view);
			titleView = (TextView) findViewById(R.id.title);
			contentView = (TextView) findViewById(R.id.content);
			break;
		}
		
		if (a.hasValue(R.styleable.itemAttributes_itemBackground)) {
			// setBackground exists only from API 16, so older devices get the same drawable
			// through the older setBackgroundDrawable call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				itemView.setBackground(a.getDrawable(R.styleable.itemAttributes_itemBackground));
			} else {
				itemView.setBackgroundDrawable(a.getDrawable(R.styleable.itemAttributes_itemBackground));
			}
		}

		String title = a.getString(R.styleable.itemAttributes_title);
		String content = a.getString(R.styleable.itemAttributes_content);
		// An empty or missing attribute string leaves whatever text the inflated layout already
		// holds.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		// Recycled last because every attribute read above needs the TypedArray.
		a.recycle();
	}

	public void hideTitleIcon() {
		if (titleIconView != null) {
			titleIconView.setVisibility(View.GONE);
		}
	}

	public void setContentText(String text) {
		if (contentView != null) {
			contentView.setText(text);
		}
	}

	public void setContentVisible(int visibility) {
		if (contentView != null) {
			contentView.setVisibility(visibility);
		}
	}

	public void setItemTitle(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	/**
	 * A null or empty url leaves the icon's visibility as it is; otherwise the icon is shown and
	 * the image is loaded by ImageLoader.
	 */
	public void setTitleIcon(String url) {
		if (titleIconView != null && !TextUtils.isEmpty(url)) {
			titleIconView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().load(url, titleIconView);
		}
	}
}
