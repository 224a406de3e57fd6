/*
 * Reuses the comment screen to reply to one comment. It changes the title, reads a comment id as
 * well as the resource id, and sends the validated text as a reply through the same presenter,
 * reporting the outcome with reply toasts.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

//继承于评论的回复
public class ResourceCommentReplyActivity extends ResourceCommentActivity {

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.reply_comment));
    }

    protected String mCommentId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The parent reads the resource id first; mCommentId stays null if its key is absent.
        super.getBundleExtras(extras);
        if (extras.containsKey("extra_resource_detail_comment_id")) {
            mCommentId = extras.getString("extra_resource_detail_comment_id");
        }
    }

    @Override
    protected void addContent() {
        mPresneter.replyComment(mResourceId, mCommentContent, mCommentId);
    }

    @Override
    public void getAddReplyStatus(boolean success) {
        if(success){
            ToastUtils.show(this,ResourceUtils.getString(R.string.reply_success));
        }else{
            ToastUtils.show(this,ResourceUtils.getString(R.string.reply_fail));
        }
    }
}
