/*
 * Confirms a finished upload. It builds a message from the resource type and name in the extras,
 * colors the name part blue, and offers a button that opens the current user's submission list.
 * Types 0 to 3 select the map, skin, JS and texture titles, the same order as the submission tabs.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

/**
 * 投稿完成
 */
public class SubmissionResultActivity extends BaseActivity {

    @Bind(R.id.text_submission_result_resource) TextView mTipText;
    @Bind(R.id.button_submission_result_view) Button mViewResultButton;

    private static final String TAG = SubmissionResultActivity.class.getSimpleName();

    /**
     * Filled from the extra key "extra_resource_TYPE", whose mixed case must match the sender
     * exactly; a missing key leaves type 0.
     */
    int resourceType = 0;
    String resourceName = null;

    @Override protected void initToolBar() {
        setTitle(R.string.upload_success);
    }

    @Override protected void getBundleExtras(Bundle extras) {
        resourceType = extras.getInt("extra_resource_TYPE");
        resourceName = extras.getString("extra_resource_name");
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_submission_result;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void initViewAndData() {
        StringBuilder message = new StringBuilder();
        message.append("助手收到您的");
        // A type outside 0 to 3 appends no title, so the message is just the prefix and the
        // bracketed name.
        switch (resourceType) {
            case 0: {
                message.append(ResourceUtils.getString(R.string.title_map));
                break;
            }
            case 1: {
                message.append(ResourceUtils.getString(R.string.title_skin));
                break;
            }

            case 2: {
                message.append(ResourceUtils.getString(R.string.title_js));
                break;
            }

            case 3: {
                message.append(ResourceUtils.getString(R.string.title_texture));
                break;
            }
        }

        // The name is wrapped in angle brackets; a missing name becomes "<null>" through string
        // concatenation.
        String resourceNameWrapper = "<" + resourceName + ">";
        message.append(resourceNameWrapper);
        Logger.debug(TAG, message.toString());

        String finalMessage = message.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(finalMessage);

        //ForegroundColorSpan指定text's foreground color.
        ForegroundColorSpan blueColor =
                new ForegroundColorSpan(Color.parseColor("#18b7f9"));
        // The span runs from the bracketed name to the end of the text. For example, the
        // 6-character prefix plus a 2-character title puts "<Castle>" at index 8, so characters 8
        // to 16 are blue. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        int start = finalMessage.indexOf(resourceNameWrapper);
        builder.setSpan(blueColor, start, finalMessage.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTipText.setText(builder);

        // Throttled so repeated taps do not open several list screens. The user id is read from
        // LoginSdkManager at click time and passed along with resourceType.
        ClickThrottle.throttleClick(mViewResultButton, new Action1() {
            @Override public void call(Object o) {
                AppNavigator.openResourceSubmissionList(SubmissionResultActivity.this,
                        LoginSdkManager.getInstance()
                                .getUserInfo()
                                .getUserId(), resourceType);
            }
        });
    }
}
