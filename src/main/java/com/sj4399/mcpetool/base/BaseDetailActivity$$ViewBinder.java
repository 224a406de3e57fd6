/*
 * Binds the thirteen view fields of a BaseDetailActivity to the views with matching ids found
 * through the source, and clears them again. bind looks up each view with findRequiredView, which
 * throws when the id is absent, then castView casts it to the field's declared type. The quoted
 * field names appear only in those failure messages. unbind sets every field that bind filled back
 * to null, so the target stops holding the views.
 */
package com.sj4399.mcpetool.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

// Generated code from Butter Knife. Do not modify!
public class BaseDetailActivity$$ViewBinder<T extends com.sj4399.mcpetool.base.BaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is found and cast before the next lookup
    // starts.
    View view;
    // The layout behind the target must contain every id in this method. One missing id makes the
    // whole bind throw, so removing a view from activity_detail_base2 also means removing its
    // @Bind field.
    view = finder.findRequiredView(source, R.id.tv_base_detail_title, "field 'mDetailTitle'");
    target.mDetailTitle = finder.castView(view, R.id.tv_base_detail_title, "field 'mDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_author, "field 'mAuthor'");
    target.mAuthor = finder.castView(view, R.id.tv_detail_author, "field 'mAuthor'");
    view = finder.findRequiredView(source, R.id.tv_detail_res_size, "field 'mResSize'");
    target.mResSize = finder.castView(view, R.id.tv_detail_res_size, "field 'mResSize'");
    view = finder.findRequiredView(source, R.id.tv_adatpt_version, "field 'mAdaptVesrion'");
    target.mAdaptVesrion = finder.castView(view, R.id.tv_adatpt_version, "field 'mAdaptVesrion'");
    view = finder.findRequiredView(source, R.id.tv_detail_download_amount, "field 'mDownLoadAmount'");
    target.mDownLoadAmount = finder.castView(view, R.id.tv_detail_download_amount, "field 'mDownLoadAmount'");
    view = finder.findRequiredView(source, R.id.rl_detail_second_line, "field 'mSecondLineInfo'");
    target.mSecondLineInfo = finder.castView(view, R.id.rl_detail_second_line, "field 'mSecondLineInfo'");
    view = finder.findRequiredView(source, R.id.btn_detail_download_btn, "field 'mDownload'");
    target.mDownload = finder.castView(view, R.id.btn_detail_download_btn, "field 'mDownload'");
    view = finder.findRequiredView(source, R.id.img_detail_res_size, "field 'imgResSize'");
    target.imgResSize = finder.castView(view, R.id.img_detail_res_size, "field 'imgResSize'");
    view = finder.findRequiredView(source, R.id.rl_detail_third_line, "field 'mThirdLineInfo'");
    target.mThirdLineInfo = finder.castView(view, R.id.rl_detail_third_line, "field 'mThirdLineInfo'");
    view = finder.findRequiredView(source, R.id.tv_detail_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_detail_time, "field 'mTime'");
    // mLinearLayoutInfo and mFrameLayoutInfo are the two views whose layout params the activity
    // later resizes.
    view = finder.findRequiredView(source, R.id.ll_detail_info, "field 'mLinearLayoutInfo'");
    target.mLinearLayoutInfo = finder.castView(view, R.id.ll_detail_info, "field 'mLinearLayoutInfo'");
    view = finder.findRequiredView(source, R.id.fl_detail_info, "field 'mFrameLayoutInfo'");
    target.mFrameLayoutInfo = finder.castView(view, R.id.fl_detail_info, "field 'mFrameLayoutInfo'");
    // rlFirtLine is the row that setupAuthorLink makes clickable.
    view = finder.findRequiredView(source, R.id.rl_detail_page_firstline, "field 'rlFirtLine'");
    target.rlFirtLine = finder.castView(view, R.id.rl_detail_page_firstline, "field 'rlFirtLine'");
  }

  /**
   * Clears exactly the set of fields bind fills; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mDetailTitle = null;
    target.mAuthor = null;
    target.mResSize = null;
    target.mAdaptVesrion = null;
    target.mDownLoadAmount = null;
    target.mSecondLineInfo = null;
    target.mDownload = null;
    target.imgResSize = null;
    target.mThirdLineInfo = null;
    target.mTime = null;
    target.mLinearLayoutInfo = null;
    target.mFrameLayoutInfo = null;
    target.rlFirtLine = null;
  }
}
