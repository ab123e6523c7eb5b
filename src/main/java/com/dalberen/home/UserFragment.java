/*
 * The technician profile tab. Loading is lazy, through BaseFragment's loadData. The first visible
 * load shows locally stored user info and the answer entry from HomeIndex, then requests
 * technician info. Later visible loads and resumes only request again, and UserInfoCallback
 * handles each response. Clicks open the profile sub-screens. Results from the cash screen
 * (request 2) and the skill screen (request 1) either replace the shown user or trigger a new
 * request.
 */
package com.dalberen.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalberen.BaseFragment;
import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.cash.CashRecordActivity;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.framework.request.TechnicianRequest;
import com.dalberen.framework.bean.AnswerBean;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.bean.response.ResponseUserBean;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.view.ItemView;
import com.dalberen.framework.view.UserInfoItem;
import com.dalberen.user.AddressActivity;
import com.dalberen.user.CashActivity;
import com.dalberen.user.IncomeActivity;
import com.dalberen.user.SettingActivity;
import com.dalberen.user.SkillActivity;

import pulltorefresh.library.PullToRefreshScrollView;

/**
 * 维修师Fragment
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    private MainActivity activity;

    /**
     * A pull on this layout goes to a UserRefreshListener bound to this fragment.
     */
    PullToRefreshScrollView refreshLayout;
    UserInfoItem userInfoItem;
    Button cashButton;

    private ItemView answerItem;
    private ItemView cashRecordItem;
    private ItemView incomeItem;
    private ItemView skillItem;
    private ItemView addressItem;
    private ItemView settingItem;

    /**
     * viewCreated is set in onCreateView. dataLoaded is set on the first visible load and is never
     * reset.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;
    /**
     * Stays null until it is loaded or returned by the cash screen. When set, the cash screen
     * receives it.
     */
    UserBean user;
    /**
     * While this flag is true, requestUserInfo sends nothing.
     */
    boolean requesting = false;

    final void requestUserInfo(){
        if (!requesting){
            // A new request and callback are created on every call. The callback holds this
            // fragment so it can update the views.
            new TechnicianRequest().loadTechnician(new UserInfoCallback(this, ResponseUserBean.class));
        }
    }

    /**
     * 答题入口的显示
     */
    public void showAnswerItem(AnswerBean answerBean) {
        // A null bean leaves the entry as it is. If isShow is false, the entry is hidden. If it is
        // shown with an empty tips URL, the title icon is hidden; otherwise the icon is loaded
        // from that URL.
        if (answerBean != null) {
            if (answerBean.isShow()) {
                answerItem.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(answerBean.getTips_url())) {
                    answerItem.hideTitleIcon();
                } else {
                    answerItem.setTitleIcon(answerBean.getTips_url());
                }
            } else {
                answerItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        // Waits until both the view and visibility are in place, as OrderFragment does. The title
        // is reset on every visible load.
        if (viewCreated && userVisible) {
            updateTitleBar();
            if (!dataLoaded) {
                dataLoaded = true;
                // The first load shows local data at once, so the screen is filled before the
                // network request returns.
                userInfoItem.refreshLocalInfo();

                // The answer entry comes from a new HomeIndex's loadAnswer rather than from the
                // network request.
                HomeIndex index = new HomeIndex();
                AnswerBean answerBean = index.loadAnswer();
                showAnswerItem(answerBean);
                requestUserInfo();
            } else {
                // Later visible loads only ask the server again.
                requestUserInfo();
            }
        }
    }

    public void updateTitleBar() {
        activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.getTitleBar().setTitleText(R.string.tab_user_title);
            activity.getTitleBar().hideLeftViews();
            activity.getTitleBar().hideRightViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 comes from cash_item. A returned user_info extra replaces both the field
        // and the displayed info.
        if (requestCode == 2) {// 提现
            if (data != null && data.hasExtra("user_info")) {
                user = (UserBean) data.getSerializableExtra("user_info");
                userInfoItem.setUserInfo(user);
            }
        } else if (requestCode == 1) {// 添加技能完成
            // Request code 1 comes from skill_item. Only a "data" extra equal to "success"
            // triggers a new request.
            if (data != null && data.hasExtra("data")) {
                String result = data.getStringExtra("data");
                if (result != null && result.equals("success")) {
                    requestUserInfo();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_item:
                // The link defaults to "" when nothing is stored. The session values are joined
                // with '&', for example "X_APP_PASSID=p&X_APP_ACCESS=a", and passed on with the
                // title and URL.
                String url = SharedPrefs.getString("index_answer_link_url", "");
                String cookie = "X_APP_PASSID=" + SessionManager.getInstance().getPassid()
                        + "&X_APP_ACCESS=" + SessionManager.getInstance().getAccess();
                AppUtils.openWebviewWithData(getActivity(), getString(R.string.game_title), url, cookie);
                break;
            case R.id.skill_item:// 我要接单
                Intent intent = new Intent(getActivity(), SkillActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.income_item:// 收入明细
                // activity is the field last set by updateTitleBar.
                StatisticsHelper.recordEvent(activity, "user_income_detail");
                startActivity(new Intent(getActivity(), IncomeActivity.class));
                break;
            case R.id.cash_record_item:// 提现记录
                StatisticsHelper.recordEvent(activity, "user_cash_record");
                startActivity(new Intent(getActivity(), CashRecordActivity.class));
                break;
            case R.id.setting_item:// 设置
                StatisticsHelper.recordEvent(activity, "user_setting");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.cash_item:// 提现
                StatisticsHelper.recordEvent(activity, "user_cash_withdraw");
                Intent iCash = new Intent(getActivity(), CashActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current user once loaded; before that the cash screen starts from a zero balance.
                if (user != null) {
                    bundle.putSerializable("user_info", user);
                }
                iCash.putExtras(bundle);
                // Started for a result so that the returned user_info can update this screen in
                // onActivityResult.
                startActivityForResult(iCash, 2);
                break;
            case R.id.address_item:// 我的地址
                startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user, container, false);

        refreshLayout = (PullToRefreshScrollView) view.findViewById(R.id.refresh_scrollview_user);
        userInfoItem = (UserInfoItem) view.findViewById(R.id.user_info_item);
        // Gives the user info item a reference to this fragment.
        userInfoItem.setFragment(this);
        cashButton = (Button) view.findViewById(R.id.cash_item);
        cashRecordItem = (ItemView) view.findViewById(R.id.cash_record_item);
        cashRecordItem.setOnClickListener(this);
        incomeItem = (ItemView) view.findViewById(R.id.income_item);
        incomeItem.setOnClickListener(this);
        skillItem = (ItemView) view.findViewById(R.id.skill_item);
        skillItem.setOnClickListener(this);
        addressItem = (ItemView) view.findViewById(R.id.address_item);
        addressItem.setOnClickListener(this);
        settingItem = (ItemView) view.findViewById(R.id.setting_item);
        settingItem.setOnClickListener(this);
        answerItem = (ItemView) view.findViewById(R.id.answer_item);
        answerItem.setOnClickListener(this);
        cashButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new UserRefreshListener(this));
        // dataLoaded is not reset here, so after the view is rebuilt, loadData takes the
        // request-only branch.
        viewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this tab's activity re-requests only after the first load has run and
        // while the tab is visible.
        if (dataLoaded && userVisible) {
            requestUserInfo();
        }
    }
}
