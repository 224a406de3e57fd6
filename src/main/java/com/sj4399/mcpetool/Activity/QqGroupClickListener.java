package com.sj4399.mcpetool.Activity;

import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.netroid.NetroidError;

/**
 * The about screen's QQ group: opens the group shown (its number) in QQ, and says whether that
 * worked.
 */
class QqGroupClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    QqGroupClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String key = ((TextView) v).getText().toString().replaceAll("[^0-9]", "");
        if (activity.openQqGroupPage(key)) {
            activity.joinQqGroup.onSuccess(null);
        } else {
            activity.joinQqGroup.onError(new NetroidError("未安装手机QQ"));
        }
    }
}
