/*
 * Lets the user pick service skills from a grid and add free text, then submits both as one
 * string. Skills load through TechnicianRequest into a SkillLoadCallback. Pulls on the scroll view
 * go to SkillPullListener, and edits of the free-text view go to SkillTextWatcher. The adapter
 * gets both skills and selectedSkills and reports taps through onSelect. onSelect sets the bean's
 * select flag, keeps selectedSkills in step by name and updates the next button. Submission builds
 * selectedText from the select flags plus the text and sends it through MerchantRegister to a
 * SkillAddCallback.
 */
package com.dalberen.user;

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
import com.dalberen.framework.adapter.ServiceSkillAdapter;
import com.dalberen.framework.adapter.ServiceSkillAdapter.onSkillSelectInterface;
import com.dalberen.framework.bean.ServiceSkillBean;
import com.dalberen.framework.bean.response.ResponseServiceSkillBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.MerchantRegister;
import com.dalberen.framework.request.TechnicianRequest;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.CustomGridview;

import java.util.ArrayList;

import pulltorefresh.library.PullToRefreshScrollView;

public class SkillActivity extends BaseFragmentActivity implements View.OnClickListener, ServiceSkillAdapter.onSkillSelectInterface {
	
	Button nextButton;
	PullToRefreshScrollView scrollView;
	private CustomGridview skillGridView;
	private TextView tipsView;
	
	TextView infoOrderType;
	
	ServiceSkillAdapter adapter;
	ArrayList<ServiceSkillBean> skills = new ArrayList<ServiceSkillBean>();
	/**
	 * Holds the same bean objects as skills, matched by name in onSelect.
	 */
	ArrayList<ServiceSkillBean> selectedSkills = new ArrayList<ServiceSkillBean>();
	
	/**
	 * Built by submitSelection just before submitSkillRequest reads it.
	 */
	private String selectedText;
	
	private void initTitleBar() {
		getTitleBar().setTitleText(R.string.user_skill_title);
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().getLeftText().setOnClickListener(SkillActivity.this);
	}
	
	private void initViews(){
		tipsView = (TextView)findViewById(R.id.tv_select_tips);
		String tipsText = getString(R.string.complete_info_ability_text) + getString(R.string.select_text);
		SpannableString ss = new SpannableString(tipsText);
		
		// Only the trailing select_text part is coloured: start = full length − its length.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.select_tips)), tipsText.length() - getString(R.string.select_text).length() , tipsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipsView.setText(ss);
		skillGridView = (CustomGridview)findViewById(R.id.skill_gridview);
		infoOrderType = (TextView)findViewById(R.id.info_order_type);
		nextButton = (Button) findViewById(R.id.next_step_button);
		nextButton.setOnClickListener(SkillActivity.this);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
		scrollView.setOnRefreshListener(new SkillPullListener(this));
		// INVISIBLE keeps the layout's space, unlike GONE.
		scrollView.setVisibility(View.INVISIBLE);
		adapter = new ServiceSkillAdapter(SkillActivity.this, skills, selectedSkills);
		adapter.setSkillSelectListener(SkillActivity.this);
		skillGridView.setAdapter(adapter);
		infoOrderType.addTextChangedListener(new SkillTextWatcher(SkillActivity.this));
	}
	
	final void loadSkills(){
		TechnicianRequest request = new TechnicianRequest();
		request.loadSkill(new SkillLoadCallback(this, ResponseServiceSkillBean.class));
	}
	
	private void submitSelection(){
		// Each selected name gets a trailing comma, and the text follows the last one. For
		// example, A and C selected plus text X give "A,C,X", and A alone with no text gives "A,".
		// With nothing selected and no text, a toast is shown and nothing is sent.
		String skillNames = "";
		if(skills != null){
			for (ServiceSkillBean skill : skills) {
				skillNames = skill.isSelect() ? (skillNames + skill.getName() + ",") : skillNames;
			}
		}
		if(TextUtils.isEmpty(skillNames) && TextUtils.isEmpty(infoOrderType.getText().toString())){
			ToastUtils.showToast(R.string.info_other_type_toast);
		}else{
			selectedText = skillNames + infoOrderType.getText().toString();
			submitSkillRequest();
		}
	}
	
	private void submitSkillRequest(){
		MerchantRegister request = new MerchantRegister();
		request.setSkill(selectedText);
		request.submitSkill(new SkillAddCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * Only grid selections count, not the free text; as a side effect, the next button is disabled
	 * when none are selected.
	 */
	final boolean hasSelectedSkill(){
		String skillNames = "";
		if(skills != null){
			for (ServiceSkillBean skill : skills) {
				skillNames = skill.isSelect() ? (skillNames + skill.getName() + ",") : skillNames;
			}
		}
		
		boolean hasSelected;
		if(!TextUtils.isEmpty(skillNames)){
			hasSelected = true;
		}else{
			nextButton.setEnabled(false);
			hasSelected = false;
		}
		return hasSelected;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_step_button:
			// Offline taps send nothing.
			if(NetworkUtils.isNetworkAvailable(true)){
				submitSelection();
			}
			break;
		case R.id.menubar_left_textview:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_skill);
		initTitleBar();
		initViews();
		onDataRefresh();
	}
	
	@Override
	public void onDataRefresh() {
		mState = STATE_INIT;
		if(NetworkUtils.isNetworkAvailable(true)){
			loadSkills();
		}else{
			showNoNetView();
		}
	}

	@Override
	public void onSelect(int position, boolean selected) {
		// Null lists or an out-of-range position return before any state changes.
		if(skills != null && selectedSkills != null){
			if(skills.size() > position){
				skills.get(position).setSelect(selected);
			}else{
				return;
			}
		}else{
			return;
		}
		boolean isAdded = false;
		int removePos = 0;
		// Matches by name over the whole list; with repeated names, removePos ends at the last
		// match.
		for(int i=0; i<selectedSkills.size(); i++){
			String name = skills.get(position).getName();
			if(name != null && name.equals(selectedSkills.get(i).getName())){
				isAdded = true;
				removePos = i;
			}
		}
		// Adds on select when absent and removes on deselect when present; any other case means
		// the list already agrees.
		if(selected && !isAdded){
			ServiceSkillBean bean = skills.get(position);
			selectedSkills.add(bean);
		}else if(!selected && isAdded){
			selectedSkills.remove(removePos);
		}
		// hasSelectedSkill already disables the button when nothing is selected; the else repeats
		// that.
		if(hasSelectedSkill()){
			nextButton.setEnabled(true);
		}else{
			nextButton.setEnabled(false);
		}
	}

}
