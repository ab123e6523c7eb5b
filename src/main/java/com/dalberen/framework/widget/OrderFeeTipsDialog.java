/*
 * Shows a notice about order fees with a single confirm button. Callers set the message and button
 * text through setContentAndConfirmText before the first show, since onCreate reads them only
 * once. The message is parsed as HTML. Clicking the button calls an OnBtnClickListener if one is
 * set, and otherwise dismisses the dialog. Touches outside the dialog are ignored.
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberen.R;

/**
 * 订单费用的提示对话框
 *
 */
public class OrderFeeTipsDialog extends Dialog implements View.OnClickListener {

    private String content;
    private TextView confirmButton;
    private String confirmText;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.btnClickListener = onBtnClickListener;
    }

    private OnBtnClickListener btnClickListener;

    public OrderFeeTipsDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * These values are only applied in onCreate, which runs on the first show, so calling this
     * later does not update the visible text.
     */
    public void setContentAndConfirmText(String content, String confirmText) {
        this.content = content;
        this.confirmText = confirmText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (null != btnClickListener) {
                    // With a listener set, the dialog does not dismiss itself, so the listener
                    // must call dismiss() if it wants the dialog closed.
                    btnClickListener.onClick();
                } else {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_fee_tips);
        confirmButton = (TextView) findViewById(R.id.tv_ok);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        confirmButton.setOnClickListener(this);
        // A null or empty confirmText keeps the label defined in the layout, and the same holds
        // for content below.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml turns markup in the content into styled text, so callers can pass HTML
            // tags.
            contentView.setText(Html.fromHtml(content));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 点击按钮的监听
     */
    public interface OnBtnClickListener {
        void onClick();
    }

}
