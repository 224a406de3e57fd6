/*
 * Hosts a VideoLabelListFragment for the label id passed in the extras, and uses the label title
 * as the screen title when one is given.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

public class VideoLabelActivity extends BaseActivity{

    private String LabelId;

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The title defaults to an empty string, so setTitle is skipped when no title is passed;
        // the id stays null if it is absent.
        LabelId = extras.getString("extra_video_label_id");
        String title = extras.getString("extra_video_label_title","");
        if (!title.isEmpty()){
            setTitle(title);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_server;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {

        VideoLabelListFragment videoFragment = VideoLabelListFragment.getInstance(LabelId);
        // replace removes whatever fragment is already in resource_content before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.resource_content, videoFragment).commit();
    }
}
