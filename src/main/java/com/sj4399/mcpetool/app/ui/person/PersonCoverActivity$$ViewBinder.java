/*
 * Binds the cover editor's preview images, name and count labels, decoration list and shop entry
 * to their views by id, and clears them all on unbind. This happens after the base binder has
 * bound exchangeButton.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonCoverActivity$$ViewBinder<T extends PersonCoverActivity> extends PersonAssetBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the base field first means every field of PersonCoverActivity, inherited or its own,
    // is set when bind returns.
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails if the id is missing from the layout, and castView converts the
    // found view to the field's declared type, such as ImageView or RecyclerView.
    view = finder.findRequiredView(source, R.id.img_cover_preview_head_background, "field 'coverBackground'");
    target.coverBackground = finder.castView(view, R.id.img_cover_preview_head_background, "field 'coverBackground'");
    view = finder.findRequiredView(source, R.id.img_cover_preview_head_portrait, "field 'coverPortrait'");
    target.coverPortrait = finder.castView(view, R.id.img_cover_preview_head_portrait, "field 'coverPortrait'");
    view = finder.findRequiredView(source, R.id.text_cover_preview_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.text_cover_preview_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.text_cover_preview_care_amount, "field 'tvFollowAmount'");
    target.tvFollowAmount = finder.castView(view, R.id.text_cover_preview_care_amount, "field 'tvFollowAmount'");
    view = finder.findRequiredView(source, R.id.text_cover_preview_fans_amount, "field 'tvFansAmount'");
    target.tvFansAmount = finder.castView(view, R.id.text_cover_preview_fans_amount, "field 'tvFansAmount'");
    view = finder.findRequiredView(source, R.id.person_decoration_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.person_decoration_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_person_cover_shop, "field 'exchangeCenter'");
    target.exchangeCenter = finder.castView(view, R.id.rl_person_cover_shop, "field 'exchangeCenter'");
    view = finder.findRequiredView(source, R.id.img_cover_preview_head_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.img_cover_preview_head_cover, "field 'cover'");
  }

  @Override public void unbind(T target) {
    // The base class's field is cleared first, then this class's eight fields, so no bound view
    // stays referenced after unbind.
    super.unbind(target);

    target.coverBackground = null;
    target.coverPortrait = null;
    target.tvUserName = null;
    target.tvFollowAmount = null;
    target.tvFansAmount = null;
    target.mRecyclerView = null;
    target.exchangeCenter = null;
    target.cover = null;
  }
}
