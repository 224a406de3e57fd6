/*
 * Binds the seven views that McBBSNoticeActivity marks with @Bind, finding each by id in the
 * source and casting it to the field's type, and clears the same fields on unbind. The quoted
 * field names are used only in ButterKnife's error messages.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McBBSNoticeActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.mcmessage.McBBSNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain every id listed here.
    view = finder.findRequiredView(source, R.id.mctoolbar_title, "field 'mTitle'");
    // castView fails with a similar error if the found view is not of the field's declared type,
    // e.g. a TextView found for a ToggleButton field.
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
    // Nulling every bound field drops the activity's references to the views once the binding
    // ends.
    target.mTitle = null;
    target.editButton = null;
    target.menu = null;
    target.tgMcnoticeDel = null;
    target.llMcnoticeDel = null;
    target.tgMcnoticeSelectAll = null;
    target.llMcnoticeSelectAll = null;
  }
}
