/*
 * Copies the activity's layout views into its annotated fields and clears them again. bind looks
 * up each id in source through the finder and casts the view to the field's type, one id at a time
 * in a fixed order. unbind sets the same twenty-five fields back to null. The binder writes the
 * fields directly, so they must stay non-private in the activity, and the activity can only read
 * real views through them between bind and unbind.
 */
package com.sj4399.mcpetool.Activity.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class VideoDetailActivity2$$ViewBinder<T extends VideoDetailActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_video_detail, "field 'mscScrollView'");
    target.mscScrollView = (LinearLayout) finder.castView(view, R.id.ll_video_detail, "field 'mscScrollView'");
    view = finder.findRequiredView(source, R.id.tv_video_detail_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_video_detail_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_video_detail_author, "field 'tv_author'");
    target.tv_author = (TextView) finder.castView(view, R.id.tv_video_detail_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_video_detail_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_video_detail_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_video_detail_description, "field 'tv_description'");
    target.tv_description = (TextView) finder.castView(view, R.id.tv_video_detail_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_video_detail_played, "field 'tv_played'");
    target.tv_played = (TextView) finder.castView(view, R.id.tv_video_detail_played, "field 'tv_played'");
    view = finder.findRequiredView(source, R.id.layout_video_head, "field 'layout_head'");
    target.layout_head = (LinearLayout) finder.castView(view, R.id.layout_video_head, "field 'layout_head'");
    view = finder.findRequiredView(source, R.id.ll_video_detail_layout, "field 'mAllLayout'");
    target.mAllLayout = (LinearLayout) finder.castView(view, R.id.ll_video_detail_layout, "field 'mAllLayout'");
    // The player container is bound as a RelativeLayout. The activity swaps its layout params
    // between full size and a 202 dp height when the orientation changes, and its click toggles
    // the control bars.
    view = finder.findRequiredView(source, R.id.ll_layout_player, "field 'layout_palyer'");
    target.layout_palyer = (RelativeLayout) finder.castView(view, R.id.ll_layout_player, "field 'layout_palyer'");
    // pause_btn and play_btn belong to the full-screen control bar, while iv_pip_play and
    // iv_pip_pause further down belong to the portrait floating bar. The activity keeps the two
    // pairs in step.
    view = finder.findRequiredView(source, R.id.pause_btn, "field 'img_full_pause'");
    target.img_full_pause = (ImageView) finder.castView(view, R.id.pause_btn, "field 'img_full_pause'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'img_full_play'");
    target.img_full_play = (ImageView) finder.castView(view, R.id.play_btn, "field 'img_full_play'");
    // In the activity's onClick, both img_pip_full and img_full_pip only switch the orientation.
    // The ids, not the field names, decide which case of that switch runs.
    view = finder.findRequiredView(source, R.id.iv_pip_full_seletor, "field 'img_pip_full'");
    target.img_pip_full = (ImageView) finder.castView(view, R.id.iv_pip_full_seletor, "field 'img_pip_full'");
    view = finder.findRequiredView(source, R.id.btn_fullscreen, "field 'img_full_pip'");
    target.img_full_pip = (ImageView) finder.castView(view, R.id.btn_fullscreen, "field 'img_full_pip'");
    view = finder.findRequiredView(source, R.id.fl_video_floating_bottom_pip, "field 'fl_flaoting_bottom_pip'");
    target.fl_flaoting_bottom_pip = (FrameLayout) finder.castView(view, R.id.fl_video_floating_bottom_pip, "field 'fl_flaoting_bottom_pip'");
    view = finder.findRequiredView(source, R.id.tv_pip_play_time, "field 'tv_pip_play_time'");
    target.tv_pip_play_time = (TextView) finder.castView(view, R.id.tv_pip_play_time, "field 'tv_pip_play_time'");
    view = finder.findRequiredView(source, R.id.tv_pip_play_alltime, "field 'tv_pip_play_alltime'");
    target.tv_pip_play_alltime = (TextView) finder.castView(view, R.id.tv_pip_play_alltime, "field 'tv_pip_play_alltime'");
    view = finder.findRequiredView(source, R.id.pip_seekbar, "field 'mSeekBar_pip'");
    target.mSeekBar_pip = (SeekBar) finder.castView(view, R.id.pip_seekbar, "field 'mSeekBar_pip'");
    view = finder.findRequiredView(source, R.id.iv_pip_play, "field 'img_pip_play'");
    target.img_pip_play = (ImageView) finder.castView(view, R.id.iv_pip_play, "field 'img_pip_play'");
    view = finder.findRequiredView(source, R.id.iv_pip_pause, "field 'img_pip_pause'");
    target.img_pip_pause = (ImageView) finder.castView(view, R.id.iv_pip_pause, "field 'img_pip_pause'");
    view = finder.findRequiredView(source, R.id.tv_video_systime, "field 'mSystemTime'");
    target.mSystemTime = (TextView) finder.castView(view, R.id.tv_video_systime, "field 'mSystemTime'");
    view = finder.findRequiredView(source, R.id.tv_video_full_title, "field 'tv_full_title'");
    target.tv_full_title = (TextView) finder.castView(view, R.id.tv_video_full_title, "field 'tv_full_title'");
    view = finder.findRequiredView(source, R.id.img_video_full_back, "field 'img_full_back'");
    target.img_full_back = (ImageView) finder.castView(view, R.id.img_video_full_back, "field 'img_full_back'");
    view = finder.findRequiredView(source, R.id.img_video_battery, "field 'img_battery'");
    target.img_battery = (ImageView) finder.castView(view, R.id.img_video_battery, "field 'img_battery'");
    view = finder.findRequiredView(source, R.id.img_video_wifi, "field 'img_wifi'");
    target.img_wifi = (ImageView) finder.castView(view, R.id.img_video_wifi, "field 'img_wifi'");
    // pb_video_play is cast to LinearLayout, so the loading indicator must be a LinearLayout in
    // the layout. The activity only hides it, when it does not prepare the player at once.
    view = finder.findRequiredView(source, R.id.pb_video_play, "field 'mProgressBar'");
    target.mProgressBar = (LinearLayout) finder.castView(view, R.id.pb_video_play, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mscScrollView = null;
    target.tv_title = null;
    target.tv_author = null;
    target.tv_time = null;
    target.tv_description = null;
    target.tv_played = null;
    target.layout_head = null;
    target.mAllLayout = null;
    target.layout_palyer = null;
    target.img_full_pause = null;
    target.img_full_play = null;
    target.img_pip_full = null;
    target.img_full_pip = null;
    target.fl_flaoting_bottom_pip = null;
    target.tv_pip_play_time = null;
    target.tv_pip_play_alltime = null;
    target.mSeekBar_pip = null;
    target.img_pip_play = null;
    target.img_pip_pause = null;
    target.mSystemTime = null;
    target.tv_full_title = null;
    target.img_full_back = null;
    target.img_battery = null;
    target.img_wifi = null;
    target.mProgressBar = null;
  }
}
