/*
 * ButterKnife binder that fills six view fields of ResourceDetailDescriptionFragment: the author
 * icon, name and page link, the like button and like count, and the expandable description. Each
 * lookup is required, so bind must run against a source whose layout has every id. unbind sets the
 * same six fields to null so the fragment keeps no views afterwards.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceDetailDescriptionFragment$$ViewBinder<T extends ResourceDetailDescriptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing or castView
    // cannot convert the view to the field's type.
    view = finder.findRequiredView(source, R.id.image_resource_detail_author_icon, "field 'mAuthorIconImg'");
    target.mAuthorIconImg = finder.castView(view, R.id.image_resource_detail_author_icon, "field 'mAuthorIconImg'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_author_name, "field 'mAuthorNameText'");
    target.mAuthorNameText = finder.castView(view, R.id.text_resource_detail_author_name, "field 'mAuthorNameText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_author_page, "field 'mAuthorHomePageText'");
    target.mAuthorHomePageText = finder.castView(view, R.id.text_resource_detail_author_page, "field 'mAuthorHomePageText'");
    view = finder.findRequiredView(source, R.id.btn_resource_detail_like, "field 'mLikeButton'");
    target.mLikeButton = finder.castView(view, R.id.btn_resource_detail_like, "field 'mLikeButton'");
    view = finder.findRequiredView(source, R.id.expand_text_resource_detail_desc, "field 'mDescText'");
    target.mDescText = finder.castView(view, R.id.expand_text_resource_detail_desc, "field 'mDescText'");
    view = finder.findRequiredView(source, R.id.text_resource_detail_likes, "field 'mLikesText'");
    target.mLikesText = finder.castView(view, R.id.text_resource_detail_likes, "field 'mLikesText'");
  }

  @Override public void unbind(T target) {
    target.mAuthorIconImg = null;
    target.mAuthorNameText = null;
    target.mAuthorHomePageText = null;
    target.mLikeButton = null;
    target.mDescText = null;
    target.mLikesText = null;
  }
}
