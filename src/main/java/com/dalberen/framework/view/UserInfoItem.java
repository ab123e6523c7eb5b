/*
 * A user summary panel. It fills its name, job id, level and balance views either from cached
 * preferences or from a UserBean, and caches some values back for later. Tapping the panel opens
 * InfoActivity with the current user, through the attached fragment when one is set; with no user
 * loaded it runs a network check instead. A level reminder label stays visible until it is tapped
 * once, and after that a preference flag keeps it hidden.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.BaseFragment;
import com.dalberen.R;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.util.PrefUtils;
import com.dalberen.framework.widget.CircleImageView;
import com.dalberen.user.InfoActivity;

public class UserInfoItem extends LinearLayout implements View.OnClickListener {
	private CircleImageView avatarImage;
	private TextView levelReminderView;
	private TextView nameView;
	private TextView jobIdView;
	private TextView levelView;
	private TextView cashNumberView;
	private UserBean user;
	private BaseFragment fragment = null;

	public UserInfoItem(Context context) {
		super(context);
		initViews(context);
	}

	public UserInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.user_info_item, this);
		findViewById(R.id.user_info_layout).setOnClickListener(this);
		avatarImage = (CircleImageView) findViewById(R.id.user_imageview);
		nameView = (TextView) findViewById(R.id.user_name);
		jobIdView = (TextView) findViewById(R.id.user_job_id);
		levelView = (TextView) findViewById(R.id.user_level);
		levelReminderView = (TextView) findViewById(R.id.user_level_reminder);
		cashNumberView = (TextView) findViewById(R.id.user_account_cash_number);
	}

	/**
	 * Shows cached values before a UserBean arrives. The balance is blanked because it is not
	 * cached.
	 */
	public void refreshLocalInfo() {
		nameView.setText(PrefUtils.getString("user_name", ""));
		cashNumberView.setText("");
		jobIdView.setText(PrefUtils.getString("job_id", ""));
		levelView.setText(PrefUtils.getString("user_level", ""));
	}
	public void setUserInfo(UserBean user) {
		if (user != null) {

			this.user = user;
			String name = this.user.getRealname();
			// Full-width parentheses wrap the username. The spans below color and shrink only this
			// suffix. Example: a 4-character real name and a 5-character username give an
			// 11-character string, with spans over indices 4 to 11.
			String username = "（" + this.user.getUsername() + "）";
			SpannableString ss = new SpannableString(name + username);
			ss.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.order_detail_content_color)), name.length(),
					ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new RelativeSizeSpan(0.7f), name.length(), ss.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameView.setText(ss);
			// Only the real name is cached, without the username suffix, so refreshLocalInfo shows
			// plain text.
			PrefUtils.putString("user_name", this.user.getRealname());

			cashNumberView.setText(getResources().getString(
					R.string.money_logo)
					+ this.user.getBalance());
			jobIdView.setText(getResources().getString(
					R.string.user_job_id_title)
					+ this.user.getJob_id());
			levelView.setText(getResources().getString(
					R.string.user_level_detail_title)
					+ this.user.getExperience());

			// The job id is cached with its title prefix already applied, so refreshLocalInfo
			// shows it unchanged. The cached level is level_name, while this view shows
			// experience.
			PrefUtils.putString(
					"job_id",
					getResources().getString(R.string.user_job_id_title)
							+ this.user.getJob_id());
			PrefUtils.putString("user_level", this.user.getLevel_name());
			
			// Defaults to true, so the reminder shows until it is first tapped. Its click listener
			// is attached only here.
			if(PrefUtils.getBoolean("user_level_reminder", true)) {
				levelReminderView.setVisibility(View.VISIBLE);
				levelReminderView.setOnClickListener(this);
			} else {
				levelReminderView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_info_layout:
			// user is set only by setUserInfo with a non-null bean, so until then a tap just
			// checks the network.
			if (user == null) {
				NetworkUtils.checkNetwork(true);
			} else {
				Intent intent = new Intent(getContext(), InfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("user_info", user);
				intent.putExtras(bundle);

				if (fragment != null) {
					// Request code 2 delivers the result to the fragment's onActivityResult;
					// starting from the context returns no result.
					fragment.startActivityForResult(intent, 2);
				} else {
					getContext().startActivity(intent);
				}
			}
			break;
		case R.id.user_level_reminder:
			PrefUtils.putBoolean("user_level_reminder", false);
			levelReminderView.setVisibility(View.INVISIBLE);
			break;
		}
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

}
