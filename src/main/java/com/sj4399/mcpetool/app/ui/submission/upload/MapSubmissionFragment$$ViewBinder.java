/*
 * Binds the map upload form's version grid and its title onto the fragment, on top of the parent
 * binder's shared screenshot form views. On unbind it nulls both fields, so the fragment holds no
 * reference to these views afterwards.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.grid.FullGridView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

public class MapSubmissionFragment$$ViewBinder<T extends MapSubmissionFragment> extends ScreencutResourceSubmissionFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both ids are required; a layout without them makes findRequiredView fail and name the field
    // in the message.
    view = finder.findRequiredView(source, R.id.flow_submission_apply_versions, "field 'mApplyVersionGrid'");
    target.mApplyVersionGrid = finder.castView(view, R.id.flow_submission_apply_versions, "field 'mApplyVersionGrid'");
    view = finder.findRequiredView(source, R.id.catalog_submission_apply_version, "field 'mApplyVersionTitleView'");
    target.mApplyVersionTitleView = finder.castView(view, R.id.catalog_submission_apply_version, "field 'mApplyVersionTitleView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mApplyVersionGrid = null;
    target.mApplyVersionTitleView = null;
  }
}
