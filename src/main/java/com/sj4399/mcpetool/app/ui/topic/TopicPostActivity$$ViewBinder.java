/*
 * Binds five views of a TopicPostActivity's layout to its fields by id, casting each to the
 * field's type, and unbind sets all five back to null.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the @Bind fields of TopicPostActivity by id. findRequiredView fails if the layout lacks an id.
 */
public class TopicPostActivity$$ViewBinder<T extends TopicPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_topic_post_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edit_topic_post_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.edit_topic_post_title, "field 'mEditSubject'");
    target.mEditSubject = finder.castView(view, R.id.edit_topic_post_title, "field 'mEditSubject'");
    view = finder.findRequiredView(source, R.id.keyboard_text_post, "field 'mKeyborad'");
    target.mKeyborad = finder.castView(view, R.id.keyboard_text_post, "field 'mKeyborad'");
    // The id llayout_topic_post_kin feeds mKindLayout; renaming the id in the layout means
    // changing both the lookup and the cast, which repeat it.
    view = finder.findRequiredView(source, R.id.llayout_topic_post_kin, "field 'mKindLayout'");
    target.mKindLayout = finder.castView(view, R.id.llayout_topic_post_kin, "field 'mKindLayout'");
    view = finder.findRequiredView(source, R.id.text_topic_post_kind, "field 'mTextKind'");
    target.mTextKind = finder.castView(view, R.id.text_topic_post_kind, "field 'mTextKind'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the activity drops its views when unbound.
    target.mEditContent = null;
    target.mEditSubject = null;
    target.mKeyborad = null;
    target.mKindLayout = null;
    target.mTextKind = null;
  }
}
