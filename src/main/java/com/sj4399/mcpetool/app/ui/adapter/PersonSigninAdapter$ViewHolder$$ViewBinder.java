/*
 * Ties the icon, title and flag fields of PersonSigninAdapter.ViewHolder to their row views, and
 * unbind releases all three.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the @Bind fields of PersonSigninAdapter.ViewHolder by id. findRequiredView fails if the layout lacks an id.
 */
public class PersonSigninAdapter$ViewHolder$$ViewBinder<T extends PersonSigninAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps: the view must exist under the id and also fit the
    // field's declared type, and either error names the field by the quoted text.
    view = finder.findRequiredView(source, R.id.img_person_center_item_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.img_person_center_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_person_center_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_person_center_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_person_item_flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.img_person_item_flag, "field 'flag'");
  }

  @Override
  public void unbind(T target) {
    // Only the three holder fields are cleared; no reference to the row view is held here.
    target.icon = null;
    target.title = null;
    target.flag = null;
  }
}
