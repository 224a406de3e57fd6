/*
 * Hosts McMessageFragment as the only content of a SingleFragmentActivity, under the message
 * center title.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.SingleFragmentActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McMessageFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 通知消息列表页
 */
public class McMessageActivityNew extends SingleFragmentActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        // The null check stops a recreated activity from adding a second fragment on top of the
        // one the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.common_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.common_content, McMessageFragment.getInstance()).commit();
        }
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.activity_message_center));
    }
}
