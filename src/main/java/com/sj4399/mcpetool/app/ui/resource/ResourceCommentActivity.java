/*
 * Lets the user write a comment on one resource and post it from the toolbar menu. The resource id
 * comes from extras, and a TextWatcher copies the text field into mCommentContent after each edit.
 * Posting validates that text, checks the network, finishes the screen, hides the keyboard and
 * passes the text to the presenter through addContent. The presenter reports back through
 * getAddCommentStatus, which shows a toast. Both addContent and getBundleExtras are overridable so
 * the reply screen can reuse this flow.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IResourceDetailCommentPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailCommentPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailCommentView;

public class ResourceCommentActivity extends BaseActivity implements TextWatcher, IResourceDetailCommentView {

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.comment));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_comment;
    }

    @Bind(R.id.edit_comment_resource)
    EditText mEditText;

    /**
     * Created in initViewAndData with this activity as its view; addContent needs it to be set.
     */
    IResourceDetailCommentPresenter mPresneter;
    /**
     * Starts empty so that posting before any typing is rejected as blank rather than hitting
     * null.
     */
    protected String mCommentContent = "";
    protected String mResourceId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without this key, mResourceId stays null and is passed to the presenter as it is.
        if (extras.containsKey("extra_resource_detail_info")) {
            mResourceId = extras.getString("extra_resource_detail_info");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mEditText.addTextChangedListener(this);
        mPresneter = new ResourceDetailCommentPresenterImpl(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-reads the whole field instead of using s, which keeps mCommentContent equal to the
        // current text.
        mCommentContent = mEditText.getText().toString();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_topic_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the post item is handled here; every item still goes on to the superclass
        // afterwards.
        if (item.getItemId() == R.id.topic_post_btn) {
            if (isContentCorrect(mCommentContent)) {
                if (NetworkUtils.isConnected(this)) {
                    finish();
                    hideKeyboard();
                    addContent();
                } else {
                    ToastUtils.show(this, "无网络链接");
                }
            } else {
                Logger.debug("ResourceLog", "error");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Trims the text, then rejects, in order, blank text, digits only and ASCII letters only, each
     * with its own toast. For example, "  123 " trims to "123" and fails as digits, "abc" fails as
     * letters, and "abc1" passes. Only the trimmed copy is checked; the untrimmed content is what
     * gets sent.
     */
    private boolean isContentCorrect(String content) {
        content = content.trim();
        if (content.isEmpty()) {
            ToastUtils.show(this, "评论输入内容不能为空");
        } else if (content.matches("[0-9]+")) {
            ToastUtils.show(this, "评论输入内容不能为纯数字");
        } else if (content.matches("[a-zA-Z]+")) {
            ToastUtils.show(this, "评论输入内容不能为纯字母");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends a top-level comment; subclasses override this to send the same validated text another
     * way.
     */
    protected void addContent() {
        mPresneter.addComment(mResourceId,mCommentContent);

    }
    @Override
    public void getAddCommentStatus(boolean success) {
        if(success){
            ToastUtils.show(this,"评论成功");
        }else{
            ToastUtils.show(this,"评论失败");
        }
    }

    /**
     * Left empty because this screen only posts comments; the reply subclass handles reply
     * results.
     */
    @Override
    public void getAddReplyStatus(boolean success) {
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


}
