/*
 * Home-screen panel for the no-order state, holding four reminder rows for address, level, skill
 * and experience. setData hides all rows, then hands each bean to the row matching its type, and
 * that row decides its own visibility. A click records a statistics event, then opens the address
 * screen, the skill screen, a game web page, or the experience URL saved by setData.
 */
package com.dalberen.framework.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.NoOrderItemBean;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.user.AddressActivity;
import com.dalberen.user.SkillActivity;

import java.util.ArrayList;

/**
 * 主页面无订单时提示的view
 */
public class IndexNoOrderView extends LinearLayout implements View.OnClickListener {


    private IndexNoOrderItemView addressView;
    private IndexNoOrderItemView levelView;
    private IndexNoOrderItemView skillView;
    private IndexNoOrderItemView experienceView;

    /**
     * Set by setData from the type-4 bean and read by onClick. It is replaced only when a type-4
     * bean arrives, so an earlier value remains otherwise.
     */
    private String experienceUrl;
    
    public IndexNoOrderView(Context context) {

        super(context);

        initView();
    }

    public IndexNoOrderView(Context context, AttributeSet attrs) {

        super(context, attrs);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.index_no_order_view, this);
        addressView = (IndexNoOrderItemView) findViewById(R.id.index_no_order_address_view);
        // Each row registers this view as its click listener, so onClick tells the rows apart by
        // view id.
        addressView.setOnClickListener(this);
        levelView = (IndexNoOrderItemView) findViewById(R.id.index_no_order_level_view);
        levelView.setOnClickListener(this);
        skillView = (IndexNoOrderItemView) findViewById(R.id.index_no_order_skill_view);
        skillView.setOnClickListener(this);
        experienceView = (IndexNoOrderItemView) findViewById(R.id.index_no_order_experience_view);
        experienceView.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_no_order_address_view:
                StatisticsHelper.recordEvent(getContext(), "index_modify_address");
                // The context is cast to Activity, so this view must be hosted in an Activity for
                // startActivityForResult. Results come back with request code 3, the same code
                // used for the other screens opened here.
                if (getContext() != null) {
                    Intent i = new Intent(getContext(), AddressActivity.class);
                    ((Activity) getContext()).startActivityForResult(i, 3);
                }
                break;
            case R.id.index_no_order_level_view:
                StatisticsHelper.recordEvent(getContext(), "index_play_game");
                // Clears the stored highlight flag for the answer item, then reads the game link
                // saved under another preference key.
                SharedPrefs.putString("index_answer_hightlight", "");
                String gameUrl = SharedPrefs.getString("index_answer_link_url", "");
                // The passid and access token from the session are joined as name=value pairs with
                // & and passed to the web view as its cookie.
                String gameCookie = "X_APP_PASSID=" + SessionManager.getInstance().getPassid() + "&X_APP_ACCESS="
                        + SessionManager.getInstance().getAccess();
                AppUtils.openWebviewForResult((Activity) getContext(), getResources().getString(R.string.game_title), gameUrl, gameCookie, 3);
                break;
            case R.id.index_no_order_skill_view:
                StatisticsHelper.recordEvent(getContext(), "index_modify_skill");
                if (getContext() != null) {
                    Intent i = new Intent(getContext(), SkillActivity.class);
                    ((Activity) getContext()).startActivityForResult(i, 3);
                }
                break;
            case R.id.index_no_order_experience_view:
                // Nothing opens until setData has stored a non-empty experience URL.
                if (!TextUtils.isEmpty(experienceUrl)) {
                    AppUtils.openWebview((Activity)getContext(), null, experienceUrl);
                }
                break;
            default:
                break;
        }

    }
    
    public void setData(ArrayList<NoOrderItemBean> data) {
        // All rows start hidden, so an empty or null list leaves the panel showing none of them.
        addressView.setVisibility(View.GONE);
        levelView.setVisibility(View.GONE);
        skillView.setVisibility(View.GONE);
        experienceView.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            for (NoOrderItemBean item : data) {
                // Beans of an unknown type are skipped; if two beans share a type, the later one
                // overwrites the row.
                switch (item.getType()) {
                    case 1:
                        addressView.setItemTitle(item);
                        break;
                    case 2:
                        levelView.setItemTitle(item);
                        break;
                    case 3:
                        skillView.setItemTitle(item);
                        break;
                    case 4:
                        experienceView.setItemTitle(item);
                        experienceUrl = item.getUrl();
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
