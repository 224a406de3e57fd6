/*
 * Binds the empty-state TextView of VideoRelatedFragment after the parent binder has bound the
 * shared views, and clears it again on unbind.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

public class VideoRelatedFragment$$ViewBinder<T extends VideoRelatedFragment> extends RefreshFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView fails if the layout has no view with this id.
    target.emptyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_video_related_empty, "field 'emptyView'"), R.id.text_video_related_empty, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.emptyView = null;
  }
}
