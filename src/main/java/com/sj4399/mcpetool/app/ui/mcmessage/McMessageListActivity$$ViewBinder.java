/*
 * Copies seven views from a layout into McMessageListActivity's fields and clears those fields
 * again. bind looks each view up by id in source through the ButterKnife Finder and assigns it to
 * the matching field, and unbind nulls the same fields.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McMessageListActivity$$ViewBinder<T extends McMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field in the description string when the id
    // is missing, and castView converts the found View to the field's declared type, so a layout
    // or type mismatch surfaces at bind time rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.mctoolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mctoolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mctoolbar_edit, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.mctoolbar_edit, "field 'editButton'");
    view = finder.findRequiredView(source, R.id.view_mcnotice_menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.view_mcnotice_menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
    target.tgMcnoticeDel = finder.castView(view, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
    view = finder.findRequiredView(source, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
    target.llMcnoticeDel = finder.castView(view, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
    view = finder.findRequiredView(source, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
    target.tgMcnoticeSelectAll = finder.castView(view, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
    view = finder.findRequiredView(source, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
    target.llMcnoticeSelectAll = finder.castView(view, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above drops the activity's references to the views; a field added
    // to bind needs a matching line here.
    target.mTitle = null;
    target.editButton = null;
    target.menu = null;
    target.tgMcnoticeDel = null;
    target.llMcnoticeDel = null;
    target.tgMcnoticeSelectAll = null;
    target.llMcnoticeSelectAll = null;
  }
}
