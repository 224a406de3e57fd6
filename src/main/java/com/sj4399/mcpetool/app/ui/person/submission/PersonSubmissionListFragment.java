/*
 * Hosts the personal-center submission tabs for one user. getInstance puts the user id into the
 * arguments, and onCreate copies it into mUserId. initTabFragment then hands that id to each of
 * the four tab fragments it adds to the inherited mTabAdapter. RxBus binding is off, and no
 * loading target view is supplied.
 */
package com.sj4399.mcpetool.app.ui.person.submission;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.person.BasePersonListFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 个人中心投稿列表.
 */
public class PersonSubmissionListFragment extends BasePersonListFragment {

    /**
     * Holds the user whose submissions are shown. It stays null until onCreate reads the
     * arguments.
     */
    private String mUserId = null;

    public static PersonSubmissionListFragment getInstance(String userId) {
        PersonSubmissionListFragment fragment = new PersonSubmissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        // Uses the same "extra_user_id" key that onCreate reads back.
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments such as those set by getInstance. initTabFragment reads this field,
        // so it depends on onCreate having run first.
        mUserId = getArguments().getString("extra_user_id");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_submit_list;
    }

    @Override
    protected void initTabFragment() {
        // Adds four tabs in the order map, skin, JS, texture, each built with the same user id.
        // Unlike the favorites list, there is no video tab.
        mTabAdapter.addFragment(PersonMapSubmissionListFragment.getInstance(mUserId), ResourceUtils.getString(R.string.title_map));
        mTabAdapter.addFragment(PersonSkinSubmissionListFragment.getInstance(mUserId), ResourceUtils.getString(R.string.title_skin));
        mTabAdapter.addFragment(PersonJsSubmissionListFragment.getInstance(mUserId), ResourceUtils.getString(R.string.title_js));
        mTabAdapter.addFragment(PersonTextureSubmissionListFragment.getInstance(mUserId), ResourceUtils.getString(R.string.title_texture));
    }

    @Override
    protected boolean isBindRxBus() {
        // Returns false, so no RxBus binding is requested, and initRxBus stays empty.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initRxBus() {
    }
}
