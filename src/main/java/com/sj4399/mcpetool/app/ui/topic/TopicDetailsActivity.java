/*
 * Hosts the topic details screen: reads a tag id and topic id from the launching extras, puts a
 * TopicDetailsFragment built from them into common_content, and forwards the only-host check box
 * to that fragment. getBundleExtras must fill the ids before initViewAndData builds the fragment
 * from them.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class TopicDetailsActivity extends BaseActivity {
    private static final String TAG = TopicDetailsActivity.class.getSimpleName();

    private String mTagId = "0";
    private String mTopicId = "0";
    private TopicDetailsFragment mFragment;

    @Bind(R.id.cb_only_host)
    CheckBox mOnlyHost;


    @Override
    protected void initToolBar() {
        setTitle(R.string.title_topic_detial);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each id stays "0" when its extra is absent. A present key replaces it, even when its
        // value is null.
        if (extras.containsKey("extra_forum_tag_id")) {
            mTagId = extras.getString("extra_forum_tag_id");
        }
        if (extras.containsKey("extra_forum_topic_id")) {
            mTopicId = extras.getString("extra_forum_topic_id");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_topic_details;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.frame_layout_topic_details_loading);
    }

    @Override
    protected void initViewAndData() {
        // The fragment is given whatever ids getBundleExtras left here. A restored one already in
        // common_content is kept instead.
        mFragment = (TopicDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.common_content);
        if (mFragment == null) {
            mFragment = TopicDetailsFragment.getInstance(mTagId, mTopicId);
            getSupportFragmentManager().beginTransaction().add(R.id.common_content, mFragment).commit();
        }

        // Each toggle passes the new checked state to the fragment's showOnlyHost, which hands it
        // to the presenter.
        mOnlyHost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mFragment.showOnlyHost(isChecked);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown for this screen.
        return false;
    }
}
