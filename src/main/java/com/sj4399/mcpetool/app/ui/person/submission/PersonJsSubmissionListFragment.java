/*
 * Shows one user's JS plugin submissions in the personal center. The user id travels in the
 * fragment arguments under "extra_user_id" and is used through the inherited mUserId field, which
 * goes to JsPluginSubmissionPresenter. After the parent's view setup, pull-to-refresh is turned
 * off and the upload button gets a throttled click handler. The button is hidden unless the
 * logged-in user's id equals mUserId. showSubmissionEmpty switches the empty-state layout on or
 * off.
 */
package com.sj4399.mcpetool.app.ui.person.submission;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.submission.map.JsSubmissionListFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.vp.presenter.impl.JsPluginSubmissionPresenter;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

/**
 * 个人中心投稿 js fragment.
 */
public class PersonJsSubmissionListFragment extends JsSubmissionListFragment {

    /**
     * Bound from the submission base layout by id. It is visible only after
     * showSubmissionEmpty(true) and hidden after showSubmissionEmpty(false).
     */
    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mLayoutEmpty;

    /**
     * Upload entry. It stays visible only when the viewer is the owner of the list.
     */
    @Bind(R.id.button_submissin_upload)
    Button mButtonUpload;

    public static PersonJsSubmissionListFragment getInstance(String userId) {
        PersonJsSubmissionListFragment fragment = new PersonJsSubmissionListFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments Bundle means it survives when the system re-creates the
        // fragment. A null userId is stored as it is.
        bundle.putString("extra_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Pull-to-refresh is disabled for this embedded tab after the parent has set up the
        // refresh layout.
        setRefreshLayoutEnable(false);
        // The click handler is attached before the owner check, so it is set even on a button that
        // is then hidden.
        initClickEvent();
        // 只有本人可以上传
        if (!getCurrentUserId().equals(mUserId)) {
            // Reached whenever the logged-in id differs from mUserId. With no login, the
            // comparison uses the fallback string from getCurrentUserId.
            mButtonUpload.setVisibility(View.GONE);
        }
    }

    private String getCurrentUserId() {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // Returns an empty string instead of null when LoginSdkManager has no user info.
        return userInfo == null ? "" : userInfo.getUserId();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_base;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its view, together with the same user id that
        // decides upload visibility.
        mPresenter = new JsPluginSubmissionPresenter(this, mUserId);
    }

    @Override
    public void showSubmissionEmpty(boolean empty) {
        if (empty) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    private void initClickEvent() {
        // Clicks go through ClickThrottle with an Rx Action1 instead of a plain OnClickListener.
        ClickThrottle.throttleClick(mButtonUpload, new Action1() {
            @Override
            public void call(Object o) {
                // Opens the submission screen with 2. The sibling tabs pass 0 for maps, 1 for
                // skins and 3 for textures.
                AppNavigator.openSubmission(getActivity(), 2);
            }
        });
    }
}
