/*
 * Plays one video full screen. The URL and title come from the launching extras, the player view
 * is set up and started in initViewAndData, and the activity's resume, pause and destroy callbacks
 * are forwarded to the player. A CloseFullscreenEvent posted on the RxBus finishes the activity.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.libs.videoplayer.event.CloseFullscreenEvent;
import com.sj4399.mcpetool.libs.videoplayer.media.IjkPlayerView;

import rx.functions.Action1;

public class VideoFullscreenActivity extends BaseActivity {
    private IjkPlayerView mPlayerView;
    private String mVideoUrl;
    private String mTitle;

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys fall back to empty strings; with no extras at all, both fields stay null.
        if (extras != null) {
            mVideoUrl = extras.getString("extra_fullscreen_video_url", "");
            mTitle = extras.getString("extra_fullscreen_video_title", "");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_video_fullscreen;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // initPlayView must come first because it assigns mPlayerView, which initPlayer and every
        // lifecycle forward dereference.
        initPlayView();

        initPlayer();
    }

    private void initPlayView() {
        mPlayerView = (IjkPlayerView) findViewById(R.id.ijkplayer_video_fullscreen);
        mPlayerView.init();
    }

    /**
     * Uses the mVideoUrl and mTitle read in getBundleExtras, then starts playback in
     * always-fullscreen mode with orientation handling enabled.
     */
    private void initPlayer() {
        mPlayerView
                .init()
                .alwaysFullScreen()
                .enableOrientation()
                .setVideoPath(mVideoUrl)
                .setTitle(mTitle)
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each forward calls the player's method of the same name right after the base class has
        // handled the event.
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayerView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isBindRxBus() {
        return super.isBindRxBus();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The subscription is added to rxSubscription, the holder inherited from the base class,
        // rather than kept in a field here.
        rxSubscription.add(RxBus.getInstance().subscribeAction(CloseFullscreenEvent.class, new Action1<CloseFullscreenEvent>() {
            @Override
            public void call(CloseFullscreenEvent closeFullscreenEvent) {
                finish();
            }
        }));
    }

}
