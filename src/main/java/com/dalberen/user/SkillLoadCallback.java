/*
 * Handles the skill list request for SkillActivity and changes behaviour with the activity's
 * mState. At 0 a loading view shows at start and failures show the load-fail view; at other values
 * failures are reported by toast, and at 1 success is too. A good reply refills the activity's
 * selected and full skill lists in place, refreshes the adapter, updates the skill summary text
 * and shows the scroll view. onFinish ends a pull-to-refresh when one is running.
 */
package com.dalberen.user;

import android.text.TextUtils;
import android.view.View;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseServiceSkillBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.util.ToastUtils;

class SkillLoadCallback extends ApiCallback {
        final SkillActivity activity;

        SkillLoadCallback(SkillActivity activity,
                Class<ResponseServiceSkillBean> entityClass) {
            super(entityClass);
            this.activity = activity;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Only mState 0 shows the loading view; other states show nothing here.
            if (activity.mState == 0) {
                activity.showLoadingView();
            }
        }

        @Override
        public void onData(Object data) {
            // Runs before the reply is inspected, so each branch below decides what is visible
            // afterwards.
            activity.setAllViewGone();
            ResponseServiceSkillBean response = (ResponseServiceSkillBean) data;
            if (response == null) {
                if (activity.mState == 0) {
                    activity.showLoadFailView();
                } else {
                    ToastUtils.showToast(R.string.network_error);
                }
            } else {
                // Success means status 200 with data. Any other status, or missing data, takes the
                // failure branch, where a non-empty server tips text is preferred over the generic
                // message.
                if (response.getStatus() == 200 && response.getData() != null) {
                    if (response.getData().getSelectData() != null) {
                        // The lists are cleared and refilled instead of replaced, so existing
                        // references to them see the new contents.
                        this.activity.selectedSkills.clear();
                        this.activity.selectedSkills.addAll(response.getData()
                                .getSelectData());
                    }
                    if (response.getData() != null) {
                        this.activity.skills.clear();
                        this.activity.skills.addAll(response.getData().getList());
                        this.activity.adapter.notifyDataSetChanged();
                    }

                    // An empty skill string leaves the previous summary text in place.
                    if (!TextUtils.isEmpty(response.getData().getSkillStr())) {
                        activity.infoOrderType.setText(response.getData()
                                .getSkillStr());
                    }

                    if (activity.mState == 1)
                        ToastUtils.showToast(R.string.ss_pattern_update);
                    activity.scrollView.setVisibility(View.VISIBLE);
                } else {
                    if (activity.mState == 0) {
                        activity.showLoadFailView();
                    } else {
                        if (TextUtils.isEmpty(response.getTips())) {
                            ToastUtils.showToast(R.string.requestfalse);
                        } else {
                            ToastUtils.showToastMessage(response.getTips());
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            if (activity.mState == 0) {
                activity.showLoadFailView();
            } else {
                ToastUtils.showToast(R.string.requestfalse);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (activity.scrollView != null && activity.scrollView.isRefreshing()) {
                activity.scrollView.onRefreshComplete();
            }
        }

    }
