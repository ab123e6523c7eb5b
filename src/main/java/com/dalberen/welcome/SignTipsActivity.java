/*
 * Shows the signing explanation: a title bar whose left text is handled by
 * SignTipsCloseClickListener, and a text view filled with the sign_info string rendered as HTML.
 */
package com.dalberen.welcome;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;

/**
 * @ClassName: SignTipsActivity.java
 * @Description: 签约说明页面
 */
public class SignTipsActivity extends BaseFragmentActivity  {

    /**
     * init titlebar
     */
    private void initTitleBar() {
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().setTitleText(R.string.sign_info_title);
        getTitleBar().getLeftText().setOnClickListener(new SignTipsCloseClickListener(SignTipsActivity.this));
    }


    private void initContent(){
        TextView contentView = (TextView)findViewById(R.id.tv_sign_content);

        // Html.fromHtml turns markup in the string resource into styled text, so its tags appear
        // as formatting rather than as literal characters.
        contentView.setText(Html.fromHtml(getResources().getString(R.string.sign_info)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_sign_tips);

        initTitleBar();
        initContent();
    }

}
