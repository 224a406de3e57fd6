/*
 * Looks up the five views the avatar decoration screen needs in the given source and stores them
 * in the activity's fields, then clears those fields again on unbind. The superclass binder runs
 * first in both directions, so the inherited fields are bound before these and released along with
 * them. Every lookup is required, so a layout without one of these ids fails here with the quoted
 * field name.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonDecorationActivity$$ViewBinder<T extends PersonDecorationActivity> extends PersonAssetBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // castView also checks the found view against the field's declared type, so an id that points
    // at another kind of view fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.person_decoration_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.person_decoration_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.img_decoration_preview_portrait, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.tv_decoration_preview_username, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    target.headBgImageView = finder.castView(view, R.id.img_decotation_preview_bg, "field 'headBgImageView'");
    view = finder.findRequiredView(source, R.id.img_decoration_preview_dec, "field 'decImage'");
    target.decImage = finder.castView(view, R.id.img_decoration_preview_dec, "field 'decImage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field drops the activity's references to its views once unbinding is
    // done.
    target.mRecyclerView = null;
    target.portraitImage = null;
    target.userNameTextView = null;
    target.headBgImageView = null;
    target.decImage = null;
  }
}
