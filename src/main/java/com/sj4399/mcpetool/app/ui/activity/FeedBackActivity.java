/*
 * Collects written feedback and sends it through FeedBackPresenter. A text watcher copies the
 * input into description. A throttled submit click checks it, shows any error in the title widget,
 * and if the text is valid hands it to the presenter with the brand plus model, the channel and
 * device info. The presenter reports back through getSubmitStatus, which shows a toast and closes
 * the screen only on success.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IFeedBackPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FeedBackPresenter;
import com.sj4399.mcpetool.app.vp.view.IFeedBackView;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

import rx.functions.Action1;

public class FeedBackActivity extends BaseActivity implements TextWatcher, IFeedBackView {
    @Bind(R.id.widget_feedback_title)
    McCatalogTitleView mHeaderTitle;
    @Bind(R.id.edit_feedback_content)
    EditText mInputDesc;
    @Bind(R.id.btn_feedback_submit)
    Button mSubmit;


    /**
     * Set only by afterTextChanged, so it stays null until the user first types.
     */
    private String description;
    private String contact;
    IFeedBackPresenter mPresenter;


    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.action_menu_feedback));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_feedback;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mPresenter = new FeedBackPresenter(this);
        mInputDesc.addTextChangedListener(this);
        // Submit clicks go through ClickThrottle with an Action1, not a plain click listener.
        ClickThrottle.throttleClick(mSubmit, new Action1() {
            @Override
            public void call(Object o) {
                boolean hasError = false;

                // TextUtils.isEmpty covers both the null case before any typing and an emptied
                // field.
                if (TextUtils.isEmpty(description)) {
                    mHeaderTitle.showErrorMsg(ResourceUtils.getString(R.string.desc_error_empty), true);
                    hasError = true;
                } else {
                    // The trimmed text overwrites the field, so input of six spaces becomes length
                    // 0 and fails the length check.
                    description = description.trim();
                    // Both bounds are inclusive: 5 to 125 characters after trimming are accepted.
                    if (description.length() < 5 || description.length() > 125) {
                        hasError = true;
                        mHeaderTitle.showErrorMsg(ResourceUtils.getString(R.string.submit_error_description), true);
                    } else {
                        // Clears any error left from an earlier failed submit.
                        mHeaderTitle.showErrorMsg(false);
                    }
                }

                if (!hasError) {
                    // Brand and model are joined with no separator.
                    String model = Build.BRAND + Build.MODEL;
                    final String ApiModel = model;
                    // The trimmed description is sent.
                    mPresenter.loadFeedBack(FeedBackActivity.this.description, ApiModel, ChannelUtil.getChannel(), McpeLaunchUtil.getDeviceInfo());
                }
            }
        });
    }

    @Override
    public void getSubmitStatus(int status) {
        // 10000 means success and closes the screen, 20006 means submitting too often, and any
        // other code shows a generic error while the form stays open.
        switch (status) {
            case 10000:
                ToastUtils.show(this, R.string.submit_success);
                finish();
                break;
            case 20006:
                ToastUtils.show(this, R.string.submit_error_frequently);
                break;
            default:
                ToastUtils.show(this, R.string.submit_error_unknown);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads from the EditText, not from s, so the field always holds the full current text.
        this.description = mInputDesc.getText().toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses, including when it closes after a
        // successful submit.
        KeyboardUtils.hideKeyboard(mInputDesc);
    }
}
