/*
 * Fills ten views of the resource detail activity: the title, category, date, download-count and
 * size texts, the tab strip and pager, the round progress download button, and the comment field
 * with its send button. unbind clears the same ten fields.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the views shared by every resource detail layout. Subclass binders call this first.
 */
public class BaseResourceDetailActivity$$ViewBinder<T extends BaseResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * BaseResourceDetailActivity.onCreate reads mSendButton and mCommentEdit right after
   * super.onCreate, so these fields must already be set by then.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order. The first id missing from the layout ends bind with an error
    // that names its field, and every later field stays unset.
    view = finder.findRequiredView(source, R.id.text_resource_detail_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.text_resource_detail_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_category, "field 'mCategoryText'");
    target.mCategoryText = finder.castView(view, R.id.text_resource_detail_category, "field 'mCategoryText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_date, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.text_resource_detail_date, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_download_count, "field 'mDownloadCountText'");
    target.mDownloadCountText = finder.castView(view, R.id.text_resource_detail_download_count, "field 'mDownloadCountText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_size, "field 'mSizeText'");
    target.mSizeText = finder.castView(view, R.id.text_resource_detail_size, "field 'mSizeText'");
    view = finder.findRequiredView(source, R.id.tabs_resource_detail, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs_resource_detail, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_resource_detail, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_resource_detail, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    target.mRoundProgressButton = finder.castView(view, R.id.rpbtn_resource_download, "field 'mRoundProgressButton'");
    view = finder.findRequiredView(source, R.id.et_resource_comments, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.et_resource_comments, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.btn_resource_comments_send, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, R.id.btn_resource_comments_send, "field 'mSendButton'");
  }

  /**
   * After unbind, any activity code that still reaches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mCategoryText = null;
    target.mDateText = null;
    target.mDownloadCountText = null;
    target.mSizeText = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRoundProgressButton = null;
    target.mCommentEdit = null;
    target.mSendButton = null;
  }
}
