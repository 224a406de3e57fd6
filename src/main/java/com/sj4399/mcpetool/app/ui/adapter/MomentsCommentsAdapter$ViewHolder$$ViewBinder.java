/*
 * Wires MomentsCommentsAdapter.ViewHolder to its row layout. bind finds the required view with id
 * tv_moments_detail_reply, casts it to EmojiconTextView and stores it in reply; a missing view
 * makes the lookup fail with "field 'reply'" in its message. unbind clears the field so the holder
 * drops the view.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;

public class MomentsCommentsAdapter$ViewHolder$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.adapter.MomentsCommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_moments_detail_reply, "field 'reply'");
    target.reply = (EmojiconTextView) finder.castView(view, R.id.tv_moments_detail_reply, "field 'reply'");
  }

  @Override
  public void unbind(T target) {
    target.reply = null;
  }
}
