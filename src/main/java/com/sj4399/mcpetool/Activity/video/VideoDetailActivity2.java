/*
 * Shows one video's details and plays it in an embedded player. The player switches between a
 * portrait layout with a floating control bar and a full-screen landscape layout. onCreate reads
 * the id from the intent and requests the detail; parseVideoDetail fills the text views, stores
 * the link and then runs initViews, which wires the listeners and, on wifi, prepares the player.
 * Play, pause and seek handlers keep the full-screen and floating controls in step, toggleControls
 * shows the bars and schedules their hiding on the handler, and onConfigurationChanged rearranges
 * the layout. The playback position is saved per video id in onPause and read back in onResume,
 * for use when the player is prepared.
 */
package com.sj4399.mcpetool.Activity.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.api.video.VideoApi;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.model.video.VideoDetailModel;
import com.sj4399.mcpetool.model.video.VideoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频的详情页面
 */
public class VideoDetailActivity2 extends BaseActivity implements View.OnClickListener {

    // for log
    static final String TAG = VideoDetailActivity2.class
            .getSimpleName();
    /**
     * Player sizes that onConfigurationChanged sets on layout_palyer. Both match the parent's
     * width, and the portrait one uses a fixed 202 dp height. Both are built in onCreate, so they
     * exist before any orientation change.
     */
    LinearLayout.LayoutParams fullLayoutParams;
    LinearLayout.LayoutParams portraitLayoutParams;
    /**
     * These views are looked up in initViews rather than bound, so they stay null until the detail
     * has been parsed.
     */
    FullScreenVideoView videoView;
    TextView playTimeText;
    TextView totalTimeText;
    SeekBar seekBar;
    /**
     * Saved position in milliseconds, read in onResume. onPrepared seeks to it only when it is
     * above 0, so 0 means start from the beginning.
     */
    int lastPlayTime;
    // top layout
    View topLayout;
    // bottom layout
    View bottomLayout;
    /**
     * Clock format for the full-screen status time. It is created in onCreate before the first
     * updateSystemTime call.
     */
    SimpleDateFormat dateFormat;
    @Bind(R.id.ll_video_detail)
    LinearLayout mscScrollView;             // 整个布局--可滑动的部分
    @Bind(R.id.tv_video_detail_title)
    TextView tv_title;                   // 标题
    @Bind(R.id.tv_video_detail_author)
    TextView tv_author;                  // 发件人
    @Bind(R.id.tv_video_detail_time)
    TextView tv_time;                    // 日期
    @Bind(R.id.tv_video_detail_description)
    TextView tv_description;            // 详细信息
    @Bind(R.id.tv_video_detail_played)
    TextView tv_played;                 // 播放量
    @Bind(R.id.layout_video_head)
    LinearLayout layout_head;
    private boolean isNetworkConnected;     // 网络连接
    @Bind(R.id.ll_video_detail_layout)
    LinearLayout mAllLayout;
    @Bind(R.id.ll_layout_player)
    RelativeLayout layout_palyer;
    @Bind(R.id.pause_btn)
    ImageView img_full_pause;
    @Bind(R.id.play_btn)
    ImageView img_full_play;
    @Bind(R.id.iv_pip_full_seletor)
    ImageView img_pip_full;
    @Bind(R.id.btn_fullscreen)
    ImageView img_full_pip;
    @Bind(R.id.fl_video_floating_bottom_pip)
    FrameLayout fl_flaoting_bottom_pip;
    @Bind(R.id.tv_pip_play_time)
    TextView tv_pip_play_time;
    @Bind(R.id.tv_pip_play_alltime)
    TextView tv_pip_play_alltime;
    @Bind(R.id.pip_seekbar)
    SeekBar mSeekBar_pip;
    @Bind(R.id.iv_pip_play)
    ImageView img_pip_play;
    @Bind(R.id.iv_pip_pause)
    ImageView img_pip_pause;
    @Bind(R.id.tv_video_systime)
    TextView mSystemTime;
    @Bind(R.id.tv_video_full_title)
    TextView tv_full_title;
    @Bind(R.id.img_video_full_back)
    ImageView img_full_back;
    @Bind(R.id.img_video_battery)
    ImageView img_battery;
    @Bind(R.id.img_video_wifi)
    ImageView img_wifi;
    @Bind(R.id.pb_video_play)
    LinearLayout mProgressBar;
    /**
     * Preference key for the saved position. It starts as the intent's vId, is replaced by the
     * server's videoId in parseVideoDetail, and is set back to the intent value in onPause.
     */
    String videoId = "";
    private String videoLink = "";
    /**
     * Set by onNetworkStatusChanged and false until a wifi type is reported. initViews reads it to
     * decide whether to prepare the player at once, and the floating play button reads it to
     * decide whether to warn.
     */
    private boolean isWifi = false;
    /**
     * Chooses in onPrepared between starting playback and staying paused with the play buttons
     * shown. This class never changes it from true.
     */
    private boolean autoPlay = true;
    /**
     * When true and not on wifi, the floating play button asks for confirmation before playing.
     */
    boolean showNoWifiDialog = true;
    /**
     * Set as preparePlayer begins, so the play handlers call preparePlayer at most once. Later
     * presses only start the existing video.
     */
    private boolean playerPrepared = false;

    // 显示继续或停止播放的对话框
    final void showDialog(Context context, String title, String content_txt,
                          String continue_txt, String stop_txt, DialogInterface.OnClickListener listener,
                          DialogInterface.OnCancelListener listen) {
        // Builds the custom confirmation dialog. Back press cancels it and touching outside does
        // not. The cancel listener, when given, runs on any cancel, including the stop button
        // below.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog)
                .create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        if (listen != null) {
            alertDialog.setOnCancelListener(listen);
        }
        // Dims the activity behind the dialog to 70 percent.
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.7f;
        alertDialog.getWindow().setAttributes(attributes);
        // 加载布局
        Window window = alertDialog.getWindow();
        // The custom layout is set on the window after show() and replaces the dialog's default
        // content. The three views below come from that layout.
        window.setContentView(R.layout.dialoglayout_video);
        // 提示内容
        TextView tv_content = (TextView) window
                .findViewById(R.id.tv_dlg_content);
        // 继续播放
        Button btn_ok = (Button) window.findViewById(R.id.btn_dlg_continue_play);
        // 停止播放
        Button btn_cancle = (Button) window.findViewById(R.id.btn_dlg_stop_play);

        tv_content.setText(content_txt);
        btn_ok.setText(continue_txt);
        btn_cancle.setText(stop_txt);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The continue button calls the listener with a null dialog and 0 as which, so
                // listeners must not rely on either argument.
                listener.onClick(null, 0);
                alertDialog.dismiss();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the OnCancelListener, which in this class is stopPlay and
                // finishes the activity.
                alertDialog.cancel();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 加载视频的详情页面，根据条目传递的参数
     *
     * @param vId
     */
    private void loadVideoDetail(String vId) {
        // The callback gets this activity so that the response can reach parseVideoDetail. The
        // views are filled and the player is wired only when parseVideoDetail runs.
        VideoApi.getVideoDetail(vId, new VideoDetailCallback(this));
    }

    /**
     * 得到视频详情的数据，将得到的Json数据解析
     */
    void parseVideoDetail(JSONObject object) throws JSONException {
        // getString and getInt throw JSONException when a key is missing or cannot be converted. A
        // response lacking any of these keys therefore stops before any view is updated or the
        // player is set up. The model is filled first, then its values go to the text views and
        // the full-screen title. initViews runs last, so videoLink is already set whenever
        // preparePlayer uses it.
        VideoDetailModel videoDetailModel = new VideoDetailModel();
        // id
        videoDetailModel.setId(object.getString(VideoModel.KEY_ID));
        // 视频标题
        videoDetailModel.setTitle(object.getString(VideoModel.KEY_TITLE));
        // 缩略图
        videoDetailModel.setIcon(object.getString(VideoModel.KEY_IMAGE_URL));
        // 播放量
        videoDetailModel.setPlayAmount(object.getString("playAmount"));
        // 修改时间
        videoDetailModel.setModifyTime(object.getString("modifyTime"));
        // 来源
        videoDetailModel.setAuthor(object.getString("author"));
        // 视频类型
        videoDetailModel.setVideoType(object.getString("videoType"));
        // 视频描述
        videoDetailModel.setDescription(object.getString("description"));
        // 是否被收藏
        videoDetailModel.setFavourite(object.getInt("favourite"));
        // 视频播放的时间
        videoDetailModel.setPlayTime(object.getString("playTime"));
        // 视频的播放链接
        videoDetailModel.setLink(object.getString("link"));
        // videoId
        videoDetailModel.setVideoId(object.getString("videoId"));
        // uu
        videoDetailModel.setUu(object.getString("uu"));
        // 用户key
        videoDetailModel.setUserKey(object.getString("userKey"));

        // videoId
        videoId = videoDetailModel.getVideoId();
        // 标题
        tv_title.setText(videoDetailModel.getTitle());
        // 时间
        tv_time.setText(videoDetailModel.getModifyTime());
        // 发件人
        tv_author.setText(videoDetailModel.getAuthor());
        // 播放量
        tv_played.setText(videoDetailModel.getPlayAmount());
        // 描述
        tv_description.setText(videoDetailModel.getDescription());
        // 全屏时视频顶部的标题
        tv_full_title.setText(videoDetailModel.getTitle());
        // 设置视频路径
        videoLink = videoDetailModel.getLink();
        // 设置数据之后初始化播放器视图
        initViews();
    }

    /**
     * Of the actions registered in registerStatusReceiver, only the minute tick is handled here.
     * It refreshes the clock shown in full-screen mode.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                updateSystemTime();
            }
        }
    };

    /**
     * 读取用户保存的播放进度
     */
    private void loadLastPlayTime() {
        // Reads the position saved under the current videoId in the lastplaytime preferences. A
        // video with no entry gets 0.
        lastPlayTime = getSharedPreferences("lastplaytime", MODE_PRIVATE)
                .getInt(videoId, 0);
    }

    /**
     * Writes the current wall-clock time, formatted by dateFormat (for example 14:05), into the
     * full-screen status text.
     */
    final void updateSystemTime() {
        Date date = new Date(System.currentTimeMillis());
        String result = dateFormat.format(date);
        mSystemTime.setText(result);
    }

    private String formatTime(long timemillis) {
        // Formats a millisecond position as minutes and seconds in UTC. The hour is added once the
        // position reaches one hour.
        SimpleDateFormat format = new SimpleDateFormat(timemillis >= 3600000L ? "HH:mm:ss" : "mm:ss");
        // UTC keeps the device zone offset out of the value, so it formats as elapsed time. For
        // example, 75000 gives 01:15 and 3725000 gives 01:02:05.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String  time = format.format(new Date(timemillis));
        return time;
    }
    /**
     * 注册广播接收器，显示电量，系统时间，wifi状态
     */
    private void registerStatusReceiver() {
        // ACTION_TIME_TICK reaches only receivers registered in code and arrives once a minute.
        // That is why onCreate also calls updateSystemTime right away.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(statusReceiver, filter);
    }

    /**
     * 初始化横、竖屏的layoutparams
     */
    private void initLayoutParams() {
        // dip2px turns the 202 dp portrait height into pixels for this screen density. The
        // landscape params fill the parent in both directions.
        fullLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        portraitLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 202.0F));
    }

    /**
     * 初始化视图控件和监听，wifi环境下准备播放视频
     */
    private void initViews() {
        // 初始化视图控件
        videoView = (FullScreenVideoView) findViewById(R.id.videoview);
        // This runs only after the detail has been parsed. By then the bound fields used below are
        // already set.
        videoView.setVisibility(View.VISIBLE);
        playTimeText = (TextView) findViewById(R.id.play_time);
        totalTimeText = (TextView) findViewById(R.id.total_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        topLayout = findViewById(R.id.top_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        // 设置控件的监听
        img_full_play.setOnClickListener(this);
        // Every control routes to this activity's onClick, which dispatches on the view id. A
        // click on layout_palyer toggles the control bars.
        img_full_pause.setOnClickListener(this);
        img_pip_play.setOnClickListener(this);
        img_pip_pause.setOnClickListener(this);
        img_full_pip.setOnClickListener(this);
        img_pip_full.setOnClickListener(this);
        img_full_back.setOnClickListener(this);
        layout_palyer.setOnClickListener(this);
        // 拖动条的监听
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Both bars share one listener. It seeks on release and copies the position to the
        // floating bar.
        mSeekBar_pip.setOnSeekBarChangeListener(seekBarListener);

        // On wifi the player is prepared at once. Otherwise preparation waits for a play press,
        // and the loading indicator is hidden because nothing is loading yet.
        if (isWifi) {
            Logger.debug(TAG, "isWifi=" + isWifi);
            preparePlayer();
        } else {
            // 如果没有wifi网络环境不自动准备播放视频
            Logger.debug(TAG, "isWifi=" + isWifi);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 切换横竖屏
     */
    private void toggleOrientation() {
        // Switches only between the two fixed requested orientations. If the requested orientation
        // is anything else, including unspecified, nothing changes.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 准备播放视频
     */
    final void preparePlayer() {
        // The flag is set before the listeners, so a play press that arrives before onPrepared
        // does not set the path a second time.
        playerPrepared = true;
        videoView.setVideoPath(videoLink);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                // The bars' maximum is the duration in milliseconds. A bar's progress is therefore
                // a playback position that seekTo can take directly.
                seekBar.setMax(videoView.getDuration());
                mSeekBar_pip.setMax(videoView.getDuration());
                if (autoPlay) {
                    videoView.start();
                } else {
                    videoView.pause();
                    img_pip_play.setVisibility(View.VISIBLE);
                    img_pip_pause.setVisibility(View.GONE);
                    img_full_play.setVisibility(View.VISIBLE);
                    img_full_pause.setVisibility(View.GONE);
                }
                // Resumes from the position read in onResume. With no saved entry, lastPlayTime is
                // 0 and playback starts at the beginning.
                if (lastPlayTime > 0) {
                    videoView.seekTo(lastPlayTime);
                }
                // Starts a loop on the seek bar's queue that reschedules itself every 100 ms. Each
                // run copies the current position to both bars and both time labels; for example,
                // 75000 ms shows 01:15.
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setProgress(videoView.getCurrentPosition());
                        mSeekBar_pip.setProgress(videoView.getCurrentPosition());
                        seekBar.postDelayed(this, 100);
                        String current_time = formatTime(videoView.getCurrentPosition());
                        tv_pip_play_time.setText(current_time);
                        playTimeText.setText(current_time);
                    }
                });
            }
        });
        // At the end of playback the buttons are reset to play and the activity finishes, leaving
        // the detail page.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                img_full_play.setVisibility(View.VISIBLE);
                img_full_pause.setVisibility(View.GONE);
                img_pip_play.setVisibility(View.VISIBLE);
                img_pip_pause.setVisibility(View.GONE);
                finish();
            }
        });
        // Returning false reports the error as not handled by this listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

    }

        /**
         * 显示或者影藏控制栏
         */
        final void toggleControls() {

            // The requested orientation decides which bars are toggled: the top and bottom bars in
            // landscape, the floating bottom bar in portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Hiding plays exit animations and sets the bars to GONE only in onAnimationEnd,
                // so they stay VISIBLE while sliding out. Any pending auto-hide is cancelled.
                if (topLayout.getVisibility() == View.VISIBLE) {
                    topLayout.clearAnimation();
                    Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            topLayout.setVisibility(View.GONE);
                        }
                    });
                    topLayout.startAnimation(outAnimation);
                    bottomLayout.clearAnimation();
                    outAnimation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    });
                    bottomLayout.startAnimation(outAnimation);
                    handler.removeCallbacks(hideControlsRunnable);
                } else {
                    // Showing sets the bars to VISIBLE before the entry animation so that it can
                    // be seen, then schedules hideControlsRunnable in 5000 ms. Removing it first
                    // keeps a single pending hide, so each tap restarts the five-second count.
                    topLayout.setVisibility(View.VISIBLE);
                    topLayout.clearAnimation();
                    Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
                    topLayout.startAnimation(inAnimation);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.clearAnimation();
                    inAnimation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
                    bottomLayout.startAnimation(inAnimation);
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, 5000);
                }

            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

                // The floating bar follows the same show and hide rules as landscape. It is set to
                // GONE after animating out and, once shown, hides itself again after 5000 ms.
                if (fl_flaoting_bottom_pip.getVisibility() == View.VISIBLE) {
                    // 影藏
                    fl_flaoting_bottom_pip.clearAnimation();
                    Animation outAnimation = AnimationUtils.loadAnimation(this,
                            R.anim.option_leave_from_bottom);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fl_flaoting_bottom_pip.setVisibility(View.GONE);
                        }
                    });
                    fl_flaoting_bottom_pip.startAnimation(outAnimation);
                    handler.removeCallbacks(hideControlsRunnable);
                } else {
                    // 显示
                    fl_flaoting_bottom_pip.setVisibility(View.VISIBLE);
                    fl_flaoting_bottom_pip.clearAnimation();
                    Animation inAnimation = AnimationUtils.loadAnimation(this,
                            R.anim.option_entry_from_bottom);
                    fl_flaoting_bottom_pip.startAnimation(inAnimation);
                    handler.removeCallbacks(hideControlsRunnable);
                    handler.postDelayed(hideControlsRunnable, 5000);
                }
            }
        }
    /**
     * Continue action of the no-wifi dialog. It prepares the player on first use, starts it and
     * switches both bars to their pause buttons.
     */
    class startPlay implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (!playerPrepared) preparePlayer();
            videoView.start();
            img_pip_play.setVisibility(View.GONE);
            img_pip_pause.setVisibility(View.VISIBLE);
            img_full_play.setVisibility(View.GONE);
            img_full_pause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancel action of the no-wifi dialog. The stop button and back press both cancel, so either
     * one leaves the page.
     */
    class stopPlay implements DialogInterface.OnCancelListener{
        @Override    // 取消对话框时停止播放
        public void onCancel(DialogInterface dialog) {
            finish();
        }
    }


    /**
     * toggleControls posts this on handler. Because it toggles rather than hides, it hides the
     * bars only if they are still visible when it fires.
     */
    Runnable hideControlsRunnable = new Runnable() {
        public void run() {
            toggleControls();
        }

    };

    /**
     * 监听播放进度
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress is in milliseconds because the maximum is the duration, so the release position
        // goes straight to seekTo, and the floating bar is then set to match. Intermediate drag
        // values are ignored.
        public void onStopTrackingTouch(SeekBar seekBar) {
            videoView.seekTo(seekBar.getProgress());
            mSeekBar_pip.setProgress(seekBar.getProgress());
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };



    @Override
    protected int getLayoutResId() {
        // Supplies the layout for BaseActivity. The bound ids and the ids looked up in initViews
        // must all exist in it.
        return R.layout.activity_video_detai2l;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. In this handler, full-screen buttons are hidden with
        // INVISIBLE, which keeps their space, while floating buttons use GONE.
        switch (v.getId()) {
            case R.id.ll_layout_player:
                toggleControls();
                break;
            case R.id.img_video_full_back:
                toggleOrientation();
                break;
            // Full-screen play starts without the wifi check and prepares the player on the first
            // press.
            case R.id.play_btn://全屏
                if (!playerPrepared) preparePlayer();
                videoView.start();
                img_full_play.setVisibility(View.INVISIBLE);
                img_full_pause.setVisibility(View.VISIBLE);
                img_pip_play.setVisibility(View.GONE);
                img_pip_pause.setVisibility(View.VISIBLE);
                break;
            case R.id.pause_btn://全屏
                videoView.pause();
                img_full_play.setVisibility(View.VISIBLE);
                img_full_pause.setVisibility(View.INVISIBLE);
                img_pip_play.setVisibility(View.VISIBLE);
                img_pip_pause.setVisibility(View.GONE);
                break;
            case R.id.btn_fullscreen://全屏
                toggleOrientation();
                break;
            case R.id.iv_pip_play:
                // Off wifi, the floating play button asks first. Continue goes to startPlay, and
                // stop goes to stopPlay, which finishes the activity.
                if (showNoWifiDialog && !isWifi) {
                    showDialog(this, "",getString(R.string.video_dialog_no_wifi),
                            getString(R.string.video_btn_continue_play),
                            getString(R.string.video_btn_stop_play),new startPlay(), new stopPlay());
                } else {
                    // 继续播放视频
                    if (!playerPrepared) preparePlayer();
                    videoView.start();
                    img_pip_play.setVisibility(View.GONE);
                    img_pip_pause.setVisibility(View.VISIBLE);
                    img_full_play.setVisibility(View.INVISIBLE);
                    img_full_pause.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_pip_pause:// 暂停
                videoView.pause();
                img_pip_play.setVisibility(View.VISIBLE);
                img_pip_pause.setVisibility(View.GONE);
                img_full_play.setVisibility(View.VISIBLE);
                img_full_pause.setVisibility(View.INVISIBLE);

                break;
            // After the orientation switch, control falls through to default, which only breaks.
            case R.id.iv_pip_full_seletor://切换全屏
                toggleOrientation();
            default:
                break;
        }
    }

    /**
     * 横竖屏切换时
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the detail text and header, lets the player fill the screen with its own
        // top and bottom bars, and sets the full-screen window flag. topLayout and bottomLayout
        // come from initViews, so this depends on the detail having been loaded.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mscScrollView.setVisibility(View.GONE);
            layout_head.setVisibility(View.GONE);
            layout_palyer.setLayoutParams(fullLayoutParams);
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            fl_flaoting_bottom_pip.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait restores the detail views, the 202 dp player and the floating bar. It
            // removes the full-screen flag through the window attributes and clears
            // FLAG_LAYOUT_NO_LIMITS.
            mscScrollView.setVisibility(View.VISIBLE);
            layout_head.setVisibility(View.VISIBLE);
            layout_palyer.setLayoutParams(portraitLayoutParams);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            fl_flaoting_bottom_pip.setVisibility(View.VISIBLE);
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 设置标题，初始化布局参数和系统时间，注册广播，加载视频详情
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.titlebar_back));
        setSwipeBackEnable(false);
        // The vId extra names the video, both for the detail request and as the saved-position
        // key.
        videoId = getIntent().getStringExtra("vId");
        initLayoutParams();
        // dateFormat must exist before updateSystemTime. The clock is drawn once here because the
        // first tick may be up to a minute away.
        dateFormat = new SimpleDateFormat("HH:mm");
        updateSystemTime();
        // The receiver is registered here and unregistered in onDestroy, so it stays registered
        // for the whole activity.
        registerStatusReceiver();
        loadVideoDetail(videoId);
    }

    /**
     * 注销广播，清除消息队列
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback and message also drops a pending hideControlsRunnable, so
        // toggleControls does not run from it after destruction.
        unregisterReceiver(statusReceiver);
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        Logger.debug(TAG, "++++++onDestroy+++++");
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 横屏时按下返回按钮先切换回竖屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back first rotates to portrait. The event is consumed there and does not
        // reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleOrientation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No-op listener that covers all three animation callbacks.
     */
    class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 网络状态发生改变
     */
    @Override
    public void onNetworkStatusChanged(boolean state, int type) {
        // isNetworkConnected always ends equal to state. Any type other than 1 to 4 leaves isWifi
        // as it was.
        super.onNetworkStatusChanged(state, type);
        if (!state) {
            isNetworkConnected = state;
        } else {
            isNetworkConnected = state;
        }
        // 2、3、4为移动网络，1为wifi
        if (type == 2 || type == 3 || type == 4) {
            isWifi = false;
        } else if (type == 1) {
            isWifi = true;
        }
    }

    /**
     * 保存当前的播放进度
     */
    @Override
    public void onPause() {
        super.onPause();
        // videoView is null until initViews runs, so nothing is saved if the detail never loaded.
        // The key is the intent's vId again, and commit writes synchronously before onPause
        // returns.
        if (videoView != null) {
            SharedPreferences.Editor editor = getSharedPreferences("lastplaytime", MODE_PRIVATE).edit();
            videoId = getIntent().getStringExtra("vId");
            editor.putInt(videoId, videoView.getCurrentPosition());
            editor.commit();
        }
        Logger.debug(TAG, "++++++onPause+++++");
    }

    /**
     * 读取用户保存的播放进度
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The value is used only when the player reports it is prepared. A resume after
        // preparation updates the field without seeking.
        loadLastPlayTime();          // 读取用户保存的播放进度
        Logger.debug(TAG, "++++++onResume+++++");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG, "++++++onStop+++++");
    }
}
