/*
 * Connects each annotated view field of MomentsDetailActivity to its view in the layout, and
 * clears those fields again. bind looks up each id through the given finder as a required view,
 * then casts it to the field's type and assigns it. The quoted field name travels with each lookup
 * and cast, so a missing or mismatched view can be reported by field. unbind sets the same
 * fourteen fields back to null.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class MomentsDetailActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.moments.MomentsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_moments_detail_share_num, "field 'shareNum'");
    target.shareNum = finder.castView(view, R.id.tv_moments_detail_share_num, "field 'shareNum'");
    view = finder.findRequiredView(source, R.id.tv_moments_detail_comments_num, "field 'commentsNum'");
    target.commentsNum = finder.castView(view, R.id.tv_moments_detail_comments_num, "field 'commentsNum'");
    view = finder.findRequiredView(source, R.id.tv_moments_detail_like_num, "field 'likeNum'");
    target.likeNum = finder.castView(view, R.id.tv_moments_detail_like_num, "field 'likeNum'");
    view = finder.findRequiredView(source, R.id.rl_moments_detail_share_btn, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.rl_moments_detail_share_btn, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.rl_moments_detail_comments_btn, "field 'mCommentsBtn'");
    target.mCommentsBtn = finder.castView(view, R.id.rl_moments_detail_comments_btn, "field 'mCommentsBtn'");
    view = finder.findRequiredView(source, R.id.rl_moments_detail_like_btn, "field 'mlLikeBtn'");
    target.mlLikeBtn = finder.castView(view, R.id.rl_moments_detail_like_btn, "field 'mlLikeBtn'");
    view = finder.findRequiredView(source, R.id.ll_moments_controller, "field 'mMomentsDetailController'");
    target.mMomentsDetailController = finder.castView(view, R.id.ll_moments_controller, "field 'mMomentsDetailController'");
    view = finder.findRequiredView(source, R.id.ll_moments_comments_controller, "field 'mMomentsCommentController'");
    target.mMomentsCommentController = finder.castView(view, R.id.ll_moments_comments_controller, "field 'mMomentsCommentController'");
    view = finder.findRequiredView(source, R.id.tg_moments_comments_smile, "field 'mSmileBtn'");
    target.mSmileBtn = finder.castView(view, R.id.tg_moments_comments_smile, "field 'mSmileBtn'");
    view = finder.findRequiredView(source, R.id.btn_moments_comments_send, "field 'mSendBtn'");
    target.mSendBtn = finder.castView(view, R.id.btn_moments_comments_send, "field 'mSendBtn'");
    view = finder.findRequiredView(source, R.id.et_moments_comments, "field 'mCommentsEditText'");
    target.mCommentsEditText = finder.castView(view, R.id.et_moments_comments, "field 'mCommentsEditText'");
    view = finder.findRequiredView(source, R.id.moments_comments_emoji_view_pager, "field 'mSmileViewPager'");
    target.mSmileViewPager = finder.castView(view, R.id.moments_comments_emoji_view_pager, "field 'mSmileViewPager'");
    view = finder.findRequiredView(source, R.id.rl_moments_comments, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.rl_moments_comments, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.frag_moments_detail, "field 'fragContent'");
    target.fragContent = finder.castView(view, R.id.frag_moments_detail, "field 'fragContent'");
  }

  @Override
  public void unbind(T target) {
    target.shareNum = null;
    target.commentsNum = null;
    target.likeNum = null;
    target.mShareBtn = null;
    target.mCommentsBtn = null;
    target.mlLikeBtn = null;
    target.mMomentsDetailController = null;
    target.mMomentsCommentController = null;
    target.mSmileBtn = null;
    target.mSendBtn = null;
    target.mCommentsEditText = null;
    target.mSmileViewPager = null;
    target.mComment = null;
    target.fragContent = null;
  }
}
