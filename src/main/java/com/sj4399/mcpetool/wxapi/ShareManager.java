/*
 * Shares a web page to QQ or WeChat through umeng. Both share methods build the same ShareAction,
 * and this object is the callback, so every outcome shows its toast on the given activity.
 */
package com.sj4399.mcpetool.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.example.library_share_umeng.model.ShareContent;
import com.sj4399.mcpetool.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web page to QQ or WeChat through umeng share and tells the user the outcome.
 */
public class ShareManager implements UMShareListener {

    private final Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void shareToQq(ShareContent content) {
        share(SHARE_MEDIA.QQ, content);
    }

    public void shareToWechat(ShareContent content) {
        share(SHARE_MEDIA.WEIXIN, content);
    }

    /**
     * The content's title is sent as the text and its share media as the attachment; the platform
     * chooses which app opens.
     */
    private void share(SHARE_MEDIA platform, ShareContent content) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withText(content.getTitle())
                .withMedia(content.getShareMedia())
                .setCallback(this)
                .share();
    }

    /**
     * Called when the platform reports the share went through.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The error itself is not shown, only the failure message.
        Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
    }
}
