/*
 * Takes five required views from the source by id (title, date, image, content and link) and
 * stores them in the target activity's fields; unbind sets the same five fields back to null, so
 * the activity holds no view once its layout is gone. bind has to run after the layout exists,
 * because every lookup needs its view to be present.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * Binds the @Bind fields of McNoticeDetailActivity by id. findRequiredView fails if the layout lacks an id.
 */
public class McNoticeDetailActivity$$ViewBinder<T extends McNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup in turn, and castView hands it back as the type of the field it
    // is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.mcnotice_detail_title, "field 'title'");
    target.title = finder.castView(view, R.id.mcnotice_detail_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_date, "field 'date'");
    target.date = finder.castView(view, R.id.mcnotice_detail_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_img, "field 'img'");
    target.img = finder.castView(view, R.id.mcnotice_detail_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_content, "field 'content'");
    target.content = finder.castView(view, R.id.mcnotice_detail_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.mcnotice_detail_url, "field 'url'");
    target.url = finder.castView(view, R.id.mcnotice_detail_url, "field 'url'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.img = null;
    target.content = null;
    target.url = null;
  }
}
