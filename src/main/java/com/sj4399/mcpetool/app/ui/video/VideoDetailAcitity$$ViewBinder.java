/*
 * Maps eight views of the video detail layout onto VideoDetailAcitity's fields: six image and text
 * views, then a tab strip and a pager. The activity reads these fields in setDetailData and in its
 * click setup, so bind has to complete before those run; unbind nulls all eight.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the cover, the video facts and the detail tabs.
 */
public class VideoDetailAcitity$$ViewBinder<T extends VideoDetailAcitity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_video_detail_cover, "field 'mCoverImage'");
    target.mCoverImage = finder.castView(view, R.id.image_video_detail_cover, "field 'mCoverImage'");
    // mPlayText and mFavoriteText are the views the activity attaches its play and favorite
    // actions to, so those actions depend on these two lookups.
    view = finder.findRequiredView(source, R.id.text_video_detail_play, "field 'mPlayText'");
    target.mPlayText = finder.castView(view, R.id.text_video_detail_play, "field 'mPlayText'");
    view = finder.findRequiredView(source, R.id.text_video_detail_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.text_video_detail_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text_video_detail_author, "field 'mAuthorText'");
    target.mAuthorText = finder.castView(view, R.id.text_video_detail_author, "field 'mAuthorText'");
    view = finder.findRequiredView(source, R.id.text_video_detail_play_amount, "field 'mPlayAmountText'");
    target.mPlayAmountText = finder.castView(view, R.id.text_video_detail_play_amount, "field 'mPlayAmountText'");
    view = finder.findRequiredView(source, R.id.text_video_detail_favorite, "field 'mFavoriteText'");
    target.mFavoriteText = finder.castView(view, R.id.text_video_detail_favorite, "field 'mFavoriteText'");
    // The cast goes to the field's declared type, SlidingTabLayout in the activity, so the layout
    // element with this id must be that widget.
    view = finder.findRequiredView(source, R.id.tabs_video_detail, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs_video_detail, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_video_detail, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_video_detail, "field 'mViewPager'");
  }

  /**
   * Every field bind assigned is nulled in the same order, so no view outlives the activity's
   * layout through these references.
   */
  @Override public void unbind(T target) {
    target.mCoverImage = null;
    target.mPlayText = null;
    target.mTitleText = null;
    target.mAuthorText = null;
    target.mPlayAmountText = null;
    target.mFavoriteText = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
