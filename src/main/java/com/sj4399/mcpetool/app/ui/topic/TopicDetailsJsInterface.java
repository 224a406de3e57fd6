/*
 * Bridge that page scripts in the topic WebView call through the global named NAME. Each annotated
 * method forwards one page action, with its arguments unchanged, to the matching
 * TopicDetailsFragment method. These calls arrive off the UI thread, so each one hops onto the
 * fragment's activity with runOnUiThread. A call is dropped when the fragment is null, has no
 * activity, or is detached.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * js与webview交互.
 *
 */
public class TopicDetailsJsInterface {

    private static final String TAG = TopicDetailsJsInterface.class.getSimpleName();

    /**
     * Name the object is registered under in addJavascriptInterface; page scripts reach the
     * methods below through it.
     */
    public static final String NAME = "TopicDetailsJsInterface";
    /**
     * Held for the bridge's lifetime. The fragment's onDestroy nulls only the fragment's own
     * reference to this object.
     */
    private TopicDetailsFragment mFragment;

    public TopicDetailsJsInterface(TopicDetailsFragment fragment) {
        this.mFragment = fragment;
    }

    @JavascriptInterface
    public void loadNextData() {
        // The activity is read once, so the null check and runOnUiThread use the same instance. A
        // null fragment, a missing activity or a detached fragment means the call is ignored.
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.loadNextData();
                }
            });
        }
    }

    @JavascriptInterface
    public void clickLike() {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.clickLike();
                }
            });
        }
    }

    @JavascriptInterface
    public void delReply(final String replyId) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.delReply(replyId);
                }
            });
        }
    }

    @JavascriptInterface
    public void delComment(final String commentId) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.delComment(commentId);
                }
            });
        }
    }

    /**
     * Takes the reply id, user id and nickname in that order. setPostCommentData may show a login
     * dialog instead of opening the keyboard.
     */
    @JavascriptInterface
    public void postComment(final String replyId, final String userId, final String nickName) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.setPostCommentData(replyId, userId, nickName);
                }
            });
        }
    }

    @JavascriptInterface
    public void delTopic() {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.delTopic();
                }
            });
        }
    }

    /**
     * The fragment's gotoUserHome posts once more to the UI thread before opening the user's home
     * page.
     */
    @JavascriptInterface
    public void gotoUserHome(final String userId, final String userName) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null && !mFragment.isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFragment.gotoUserHome(userId, userName);
                }
            });
        }
    }

}
