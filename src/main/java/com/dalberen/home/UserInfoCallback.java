/*
 * Applies the user-info reply to a UserFragment: it stores the user, enables the cash button
 * unless the balance is the string "0", fills the info item, saves and shows the answer state, and
 * toasts on failure. The fragment's requesting flag is set in onStart and cleared in onFinish,
 * marking a request in flight.
 */
package com.dalberen.home;

import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseUserBean;
import com.dalberen.framework.request.ApiCallback;
import com.dalberen.framework.request.HomeIndex;
import com.dalberen.framework.util.ToastUtils;

class UserInfoCallback extends ApiCallback {

    final UserFragment userFragment;
    UserInfoCallback(UserFragment userFragment, Class<?> clz) {
        super(clz);
        this.userFragment = userFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        userFragment.requesting = true;
    }

    @Override
    public void onData(Object data) {
        ResponseUserBean userBean = (ResponseUserBean) data;
        // A null reply and a bad status get different messages: network_error for the first,
        // data_loading_fail for the second.
        if (userBean == null) {
            ToastUtils.showToast(R.string.network_error);
        } else if (userBean.getStatus() == 200 && userBean.getData() != null) {
            userFragment.user = userBean.getData();
            if ("0".equals(userFragment.user.getBalance())) {
                userFragment.cashButton.setEnabled(false);
            } else {
                userFragment.cashButton.setEnabled(true);
            }
            userFragment.userInfoItem.setUserInfo(userFragment.user);
            //save the answer state
            new HomeIndex().saveAnswer(userFragment.user.getAnswer());

            userFragment.showAnswerItem(userFragment.user.getAnswer());
        } else {
            ToastUtils.showToast(R.string.data_loading_fail);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        //failed
        if (userFragment.refreshLayout != null && userFragment.refreshLayout.isRefreshing()){
            ToastUtils.showToast(R.string.requestfalse);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (userFragment.refreshLayout != null && userFragment.refreshLayout.isRefreshing()) {
            userFragment.refreshLayout.onRefreshComplete();
        }
        // Cleared after the refresh animation is stopped.
        userFragment.requesting = false;
    }
}
