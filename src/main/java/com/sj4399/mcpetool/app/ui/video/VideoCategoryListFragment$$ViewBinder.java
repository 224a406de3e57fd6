/*
 * Extends the refresh fragment's binding: bind first lets RefreshFragment$$ViewBinder fill the
 * fields it owns, then binds a radio group and one radio button; unbind mirrors the same order.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

/**
 * Adds the sort radio buttons to the list binding.
 */
public class VideoCategoryListFragment$$ViewBinder<T extends VideoCategoryListFragment> extends RefreshFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so a layout missing one of the parent's views fails before
    // these two lookups.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
    target.mCategoryRadioGroup = finder.castView(view, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
    view = finder.findRequiredView(source, R.id.radio_btn_category_editor_choice, "field 'mEditorChoiceRadio'");
    target.mEditorChoiceRadio = finder.castView(view, R.id.radio_btn_category_editor_choice, "field 'mEditorChoiceRadio'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, then the two added here.
    super.unbind(target);

    target.mCategoryRadioGroup = null;
    target.mEditorChoiceRadio = null;
  }
}
