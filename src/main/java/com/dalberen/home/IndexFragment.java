/*
 * Home tab fragment showing notice, guide, skill and answer entries, an order view, and
 * pull-to-refresh. onCreateView wires views and listeners, then sets initialized.
 * onActivityCreated takes the host MainActivity, sets the title bar, requests fresh index data
 * when the network is available, and binds locally stored index and answer data straight away.
 * Clicking an entry clears its highlight and its stored flag, then opens the matching screen. The
 * order view calls back into contactCustom and orderDetail.
 */
package com.dalberen.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalberen.BaseFragment;
import com.dalberen.R;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.AnswerBean;
import com.dalberen.framework.bean.IndexBean.ItemBean;
import com.dalberen.framework.bean.response.ResponseIndexBean;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.framework.view.IndexItemView;
import com.dalberen.framework.view.IndexOrderView;
import com.dalberen.framework.view.IndexOrderView.OrderUpdateInterface;
import com.dalberen.framework.widget.DialClickListener;
import com.dalberen.framework.widget.PhoneDialog;
import com.dalberen.order.OrderDetailActivity;
import com.dalberen.user.GuideActivity;
import com.dalberen.user.NoticeActivity;
import com.dalberen.user.ServiceSkillActivity;

import pulltorefresh.library.PullToRefreshScrollView;

public class IndexFragment extends BaseFragment
        implements View.OnClickListener, IndexOrderView.OrderUpdateInterface {

    private final int indexPage = 0;
    private final int orderPage = 1;

    /**
     * Set only at the end of onCreateView, so loadData acts only after the views exist.
     */
    private boolean initialized = false;
    int currentIndex = 0;

    private IndexItemView noticeItem;
    private IndexItemView guideItem;
    private IndexItemView skillItem;
    private IndexItemView answerItem;

    MainActivity mainActivity;
    PullToRefreshScrollView refreshScrollView;
    IndexOrderView orderView;

    /**
     * Handed to the refresh scroll view in onCreateView, so a pull-to-refresh gesture triggers it.
     */
    private pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new IndexRefreshListener(this);

    private void showCallDialog(String firstPhone, String secondPhone) {
        // The dialog needs two numbers; contactCustom dials a single number directly instead.
        if (null == mainActivity || TextUtils.isEmpty(firstPhone) || TextUtils.isEmpty(secondPhone)) {
            return;
        }
        PhoneDialog phoneDlg = new PhoneDialog(mainActivity);
        phoneDlg.show();
        phoneDlg.setFirstPhone(firstPhone);
        phoneDlg.setSecondPhone(secondPhone);
        // Each listener gets its own number and the dialog, one per phone row.
        phoneDlg.setFirstPhoneClickListener(new DialClickListener(firstPhone, phoneDlg));
        phoneDlg.setSecondPhoneClickListener(new DialClickListener(secondPhone, phoneDlg));
    }

    final void loadIndexData() {
        HomeIndex model = new HomeIndex();
        // A new HomeIndex is created for each request and passed to the callback together with
        // this fragment and the response type.
        model.loadIndex(new IndexDataCallback(this, ResponseIndexBean.class, model));
    }

    public void bindData(ItemBean index, AnswerBean answer) {
        // A null bean leaves the matching views as they were, so cached content stays until new
        // data arrives.
        if (null != index) {
            HomeIndex model = new HomeIndex();

            noticeItem.setContentText(index.getNotice());
            // Highlight keys here must match the keys onClick clears, or a viewed entry would stay
            // highlighted.
            noticeItem.setHighLight(model.isFlagOn("index_notice_hightlight"));
            guideItem.setContentText(index.getGuide());
            guideItem.setHighLight(model.isFlagOn("index_guide_hightlight"));
            skillItem.setContentText(index.getSkill());
            skillItem.setHighLight(model.isFlagOn("index_skill_hightlight"));
        }

        if (null != answer) {
            // The answer entry is hidden entirely when the answer says not to show it.
            if (answer.isShow()) {
                answerItem.setVisibility(View.VISIBLE);
                answerItem.setContentText(answer.getExplain());
                answerItem.setHighLight(answer.getIs_new());
                // The title icon is shown only when a tips URL is present.
                if (TextUtils.isEmpty(answer.getTips_url())) {
                    answerItem.hideTitleIcon();
                } else {
                    answerItem.setTitleIcon(answer.getTips_url());
                }
            } else {
                answerItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        // userVisible comes from BaseFragment; the title is set only when views exist and this
        // page is the one the user sees.
        if (initialized && userVisible) {
            updateTitleBar();
        }
    }

    @Override
    public void contactCustom(String firstPhone, String secondPhone) {
        if (null == mainActivity || TextUtils.isEmpty(firstPhone)) {
            return;
        }

        // A single number opens the system dialer with it filled in through ACTION_DIAL; two
        // numbers let the user choose in a dialog.
        if (TextUtils.isEmpty(secondPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + firstPhone));
            mainActivity.startActivity(intent);
        } else {
            showCallDialog(firstPhone, secondPhone);
        }
    }

    public void updateTitleBar() {
        if (null != mainActivity) {
            mainActivity.getTitleBar().setTitleText(R.string.app_name);
            mainActivity.getTitleBar().hideLeftViews();
            mainActivity.getTitleBar().hideRightViews();
        }
    }

    public void startRefresh() {
        if (refreshScrollView != null) {
            refreshScrollView.setRefreshing(true);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips setup when the fragment is detached, since the cast below needs a host activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // Assumes the host is MainActivity, because the title bar and dialogs rely on it.
        mainActivity = (MainActivity) getActivity();
        updateTitleBar();

        if (NetworkUtils.isNetworkAvailable(true)) {
            loadIndexData();
        }
        // Stored data is bound whether or not a network request was started, so the screen is not
        // empty while loading.
        HomeIndex model = new HomeIndex();
        bindData(model.loadItem(), model.loadAnswer());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with a "success" string extra starts a refresh; MainActivity forwards the
        // same result here.
        if (requestCode == 3 && data != null
                && data.hasExtra("data")) {
            String result = data.getStringExtra("data");
            if (refreshScrollView != null && result != null && result.equals(
                    "success")) {
                refreshScrollView.setRefreshing(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_item:
                noticeItem.setHighLight(false);
                // Writing an empty string clears the stored flag that bindData reads through
                // isFlagOn.
                SharedPrefs.putString("index_notice_hightlight",
                        "");
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;

            case R.id.guide_item:
                guideItem.setHighLight(false);
                SharedPrefs.putString("index_guide_hightlight",
                        "");
                startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
            case R.id.skill_item:
                skillItem.setHighLight(false);
                SharedPrefs.putString("index_skill_hightlight",
                        "");
                startActivity(new Intent(getActivity(), ServiceSkillActivity.class));
                break;
            case R.id.answer_item:
                answerItem.setHighLight(false);
                SharedPrefs.putString("index_answer_hightlight",
                        "");
                // Defaults to an empty URL when no link has been stored.
                String answerLinkUrl = SharedPrefs.getString(
                        "index_answer_link_url", "");
                // The web view receives the session's passid and access values joined as
                // "X_APP_PASSID=...&X_APP_ACCESS=...".
                String cookie =
                        "X_APP_PASSID=" + SessionManager.getInstance().getPassid()
                                + "&X_APP_ACCESS=" + SessionManager
                                .getInstance().getAccess();
                AppUtils.openWebviewWithData(getActivity(), getString(R.string.game_title),
                        answerLinkUrl, cookie);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        orderView = (IndexOrderView) view.findViewById(R.id.order_item);
        noticeItem = (IndexItemView) view.findViewById(R.id.notice_item);
        guideItem = (IndexItemView) view.findViewById(R.id.guide_item);
        skillItem = (IndexItemView) view.findViewById(R.id.skill_item);

        answerItem = (IndexItemView) view.findViewById(R.id.answer_item);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.refresh_scrollview);
        refreshScrollView.setOnRefreshListener(refreshListener);
        orderView.setOrderUpdateInterface(this);
        noticeItem.setOnClickListener(this);
        guideItem.setOnClickListener(this);
        skillItem.setOnClickListener(this);
        answerItem.setOnClickListener(this);
        initialized = true;
        return view;
    }

    @Override
    public void orderDetail(String orderId) {
        // An empty id opens nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        Intent intent = new Intent(mainActivity, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }
}
