/*
 * Lets the user pick service skills from a grid and optionally type another, as the first
 * registration step. onCreate builds the views and calls onDataRefresh. When the network is up,
 * that loads the skill list through TechnicianRequest with an AddSkillsCallback; otherwise it
 * shows the no-network view. The adapter shares the skills list with this activity and reports
 * taps to onSelect. onSelect updates the item's flag and keeps the next button enabled only while
 * at least one skill is selected. The next button joins the selected names and the typed text into
 * one string and submits it via MerchantRegister with AddSkillsSubmitCallback.
 */
package com.dalberen.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.account.LoginActivity;
import com.dalberen.framework.adapter.ServiceSkillAdapter;
import com.dalberen.framework.bean.ServiceSkillBean;
import com.dalberen.framework.bean.response.ResponseServiceSkillBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.MerchantRegister;
import com.dalberen.framework.request.TechnicianRequest;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.CustomGridview;
import com.dalberen.framework.widget.stepview.StepView;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshScrollView;

/**
 * 填写技能界面
 */
public class AddSkillsActivity extends BaseFragmentActivity implements View.OnClickListener,
        ServiceSkillAdapter.onSkillSelectInterface {

    private TextView realnameView;
    private CustomGridview skillGridView;
    TextView typeEdit;
    Button nextButton;
    PullToRefreshScrollView scrollView;

    // 为adapter提供数据源
    ArrayList<ServiceSkillBean> skills = new ArrayList<ServiceSkillBean>();

    private TextView tipsView;

    // 用于步骤条的显示
    private final String[] stepTitles = new String[]{"添加技能", "填写地址"};
    private StepView stepView;

    ServiceSkillAdapter skillAdapter;
    // 记录已选择的技能，使用“,”隔开
    private String selectedSkills;

    private void setupTitleBar() {
        getTitleBar().setTitleText(R.string.add_skill_title);
        getTitleBar().setLeftText(R.string.go_back_title);
        getTitleBar().getLeftText().setOnClickListener(this);

    }

    private void initViews() {
        realnameView = (TextView) findViewById(R.id.tv_realname);
        realnameView.setText(getString(R.string.add_skills_tips));
        stepView = (StepView) findViewById(R.id.step_view);
        // 设置标题
        stepView.setLabels(stepTitles).verifyState();
        skillGridView = (CustomGridview) findViewById(R.id.skill_gridview);
        typeEdit = (TextView) findViewById(R.id.info_order_type);
        tipsView = (TextView) findViewById(R.id.tv_select_tips);
        String imAbleToTip;
        String originalText = getString(R.string.complete_info_ability_text);
        imAbleToTip = originalText + getString(R.string.select_text);
        // Colors the text in two parts: the trailing select_text part gets select_tips and
        // everything before it gets select_skill_tips. If the ability text has 6 characters and
        // select_text has 2, the spans are [6,8) and [0,6).
        SpannableString spanString = new SpannableString(imAbleToTip);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.select_tips)),
                imAbleToTip.length() - getString(R.string.select_text).length(),
                imAbleToTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.select_skill_tips)),
                0,
                imAbleToTip.length() - getString(R.string.select_text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsView.setText(spanString);

        nextButton = (Button) findViewById(R.id.next_step_button);
        nextButton.setOnClickListener(this);

        // 下拉刷新
        scrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        // Pull-to-refresh goes to a listener holding this activity, and the scroll view starts out
        // invisible.
        scrollView.setOnRefreshListener(new SkillsRefreshListener(this));
        scrollView.setVisibility(View.INVISIBLE);

        skillAdapter = new ServiceSkillAdapter(this, skills);
        skillAdapter.setSkillSelectListener(this);
        skillGridView.setAdapter(skillAdapter);

        typeEdit.addTextChangedListener(new SkillsTextWatcher(this));
    }


    /**
     * 获取技能列表
     */
    final void loadSkills() {
        TechnicianRequest request = new TechnicianRequest();
        request.loadSkill(new AddSkillsCallback(this,
                ResponseServiceSkillBean.class));
    }

    /**
     * 提交技能数据
     */
    private void submitSkills() {
        // Each selected name gets a trailing comma, giving "A,B," before the typed text is
        // appended.
        String skillNames = "";
        if (skills != null) {
            for (ServiceSkillBean skill : skills) {
                if (skill.isSelect()) {
                    skillNames += skill.getName() + ",";
                }
            }
        }

        // Rejects only when nothing is selected and nothing is typed. With selections but an empty
        // typed field, the string keeps its trailing comma, e.g. "A,B,".
        if (TextUtils.isEmpty(skillNames)
                && TextUtils.isEmpty(typeEdit.getText().toString())) {
            ToastUtils.showToast(R.string.info_other_type_toast);
            return;
        } else {
            selectedSkills = skillNames + typeEdit.getText().toString();

        }
        saveSkills();

    }

    /**
     * 提交技能到接口
     */
    private void saveSkills() {
        MerchantRegister request = new MerchantRegister();
        request.setSkill(selectedSkills);
        request.submitSkill(new AddSkillsSubmitCallback(this,
                ResponseStatusBean.class));
    }

    /**
     * 判断是否有选择过技能
     */
    final boolean hasSelectedSkill() {
        // Builds the same comma-joined string as submitSkills, only to test whether it is empty.
        String skillNames = "";
        if (skills != null) {
            for (ServiceSkillBean skill : skills) {
                if (skill.isSelect()) {
                    skillNames += skill.getName() + ",";
                }
            }
        }

        // When nothing is selected this also disables the next button, so calling the method on
        // its own can change the UI.
        if (TextUtils.isEmpty(skillNames)) {
            nextButton.setEnabled(false);
            return false;
        }
        return true;
    }

    @Override
    protected void onBackKeyDown() {
        // Leaving this step always ends the session and returns to a fresh login screen, closing
        // every activity above LoginActivity.
        AppUtils.logout();
        startActivity(new Intent(this, LoginActivity.class));
        ActivityStack.getInstance().finishActivitiesAbove(LoginActivity.class);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menubar_left_textview: // 直接退出
                onBackKeyDown();
                break;
            case R.id.next_step_button:
                if (NetworkUtils.checkNetwork(true)) {
                    submitSkills();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_skills);
        setupTitleBar();
        initViews();

        onDataRefresh();
    }

    // 获取网络数据
    @Override
    public void onDataRefresh() {
        // mState comes from the base class. It is reset to STATE_INIT before each load attempt,
        // including the one made from onCreate.
        mState = STATE_INIT;

        if (NetworkUtils.checkNetwork(true)) {
            loadSkills();
        } else {
            showNoNetView();
        }
    }

    @Override
    public void onSelect(int position, boolean isSelect) {

        // Positions at or beyond the list size are ignored, leaving both the flag and the button
        // unchanged.
        if (skills != null && skills.size() > position) {

            skills.get(position).setSelect(isSelect);

            if (hasSelectedSkill()) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }
}
