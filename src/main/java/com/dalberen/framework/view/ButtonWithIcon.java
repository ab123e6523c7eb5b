/*
 * Compound view that inflates a button layout and fills its text view with a left icon and an
 * optional title, both read from XML attributes.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;

public class ButtonWithIcon extends LinearLayout {

    private TextView titleView;

    public ButtonWithIcon(Context context, AttributeSet attrs) {

        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.button_with_icon, this);
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.buttonWithIconAttributes);
        titleView = (TextView) findViewById(R.id.button_text);
        Drawable drawable = attributes.getDrawable(R.styleable.buttonWithIconAttributes_icon);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the bounds would be empty.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);
        String title = attributes.getString(R.styleable.buttonWithIconAttributes_title);
        // An empty or absent title attribute keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        attributes.recycle();
    }

}
