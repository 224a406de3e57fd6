/*
 * A full-screen video player view. init builds the VideoView, the system MediaController and the
 * title bar, and it has to run before setVideoPath, setTitle or start, because those three use the
 * built fields directly. Each setup call returns the view, so a screen can chain init(),
 * setVideoPath, setTitle and start. The hosting screen forwards its onPause, onResume and
 * onDestroy calls: onPause records the position and whether the video was playing, and onResume
 * uses that record to seek back and play again.
 */
package com.sj4399.mcpetool.libs.videoplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.videoplayer.event.CloseFullscreenEvent;

/**
 * The video player view, played by Android's VideoView with the system media controls, a title
 * bar with a back button (which posts CloseFullscreenEvent), and pause/resume with the screen.
 * Video URLs go through ApiFactory.url so they reach the configured server.
 */
public class IjkPlayerView extends FrameLayout {

    private VideoView mVideoView;
    private TextView mTitleText;
    private int mSavedPosition;
    private boolean mWasPlaying;

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The black backdrop shows around the video wherever its shape does not fill the view.
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Builds the player's views (once); later calls change nothing.
     */
    public IjkPlayerView init() {
        // The null check means a second call adds no second player or title bar.
        if (mVideoView != null) {
            return this;
        }
        mVideoView = new VideoView(getContext());
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MediaController controller = new MediaController(getContext());
        // Anchored to this view, the controller shows its play and seek bar over the player.
        controller.setAnchorView(this);
        mVideoView.setMediaController(controller);

        View titleBar = inflate(getContext(), R.layout.mclib_layout_player_title, null);
        // The title bar is added after the VideoView so it draws on top of the video, along the
        // top edge.
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mTitleText = (TextView) titleBar.findViewById(R.id.mclib_player_title);
        titleBar.findViewById(R.id.mclib_player_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view does not close itself; whatever subscribes to this event on the bus
                // handles leaving the screen.
                RxBus.getInstance().post(new CloseFullscreenEvent());
            }
        });
        return this;
    }

    /**
     * Full screen: the window hides the status bar and the screen stays on.
     */
    public IjkPlayerView alwaysFullScreen() {
        // Window flags need an Activity, so with any other context this call changes nothing and
        // just returns the view.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        return this;
    }

    /**
     * Landscape, turned by the sensor.
     */
    public IjkPlayerView enableOrientation() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        return this;
    }

    public IjkPlayerView setVideoPath(String url) {
        mVideoView.setVideoURI(Uri.parse(ApiFactory.url(url)));
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        mTitleText.setText(title);
        return this;
    }

    public IjkPlayerView start() {
        mVideoView.start();
        return this;
    }

    public void onResume() {
        // Playback restarts only if it was running at the last onPause, so a video the user paused
        // stays paused; before any onPause, mWasPlaying is false and nothing happens.
        if (mVideoView != null && mWasPlaying) {
            mVideoView.seekTo(mSavedPosition);
            mVideoView.start();
        }
    }

    public void onPause() {
        if (mVideoView != null) {
            mWasPlaying = mVideoView.isPlaying();
            // The position, in milliseconds, is read before pausing and is what onResume seeks
            // back to.
            mSavedPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    public void onDestroy() {
        if (mVideoView != null) {
            // Releases the media playback held by the VideoView once the screen is finished with
            // it.
            mVideoView.stopPlayback();
        }
    }
}
