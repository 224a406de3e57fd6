/*
 * Wires PersonCenterAdapter.ViewHolder to its row layout. bind looks up five required views by id,
 * casts each to its field type, and stores them in title, icon, hot, flag and options. A missing
 * id or a wrong view type makes the lookup fail, with the quoted field name in the message. unbind
 * sets all five fields back to null so the holder no longer keeps the views.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class PersonCenterAdapter$ViewHolder$$ViewBinder<T extends PersonCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_center_item_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_person_center_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_person_center_item_icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.img_person_center_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.img_person_center_item_hot, "field 'hot'");
    target.hot = (ImageView) finder.castView(view, R.id.img_person_center_item_hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.img_person_item_flag, "field 'flag'");
    target.flag = (ImageView) finder.castView(view, R.id.img_person_item_flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.text_person_item_options, "field 'options'");
    target.options = (TextView) finder.castView(view, R.id.text_person_item_options, "field 'options'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.icon = null;
    target.hot = null;
    target.flag = null;
    target.options = null;
  }
}
