/*
 * Binds five views of LocalResourceBaseFragment: the list, the delete and export buttons, the
 * panel holding the resource operations, and the empty-state view. Every id is required, so any
 * layout bound here must contain all five. unbind nulls each field.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class LocalResourceBaseFragment$$ViewBinder<T extends LocalResourceBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_localresource_delete_tg, "field 'btnLocalresourceDeleteTg'");
    target.btnLocalresourceDeleteTg = finder.castView(view, R.id.btn_localresource_delete_tg, "field 'btnLocalresourceDeleteTg'");
    view = finder.findRequiredView(source, R.id.btn_localresource_export_tg, "field 'btnLocalresourceExportTg'");
    target.btnLocalresourceExportTg = finder.castView(view, R.id.btn_localresource_export_tg, "field 'btnLocalresourceExportTg'");
    // The ops and empty views are cast to whatever types the fragment declares for those fields,
    // since castView's return type is inferred.
    view = finder.findRequiredView(source, R.id.view_localresource_ops, "field 'viewLocalresourceOps'");
    target.viewLocalresourceOps = finder.castView(view, R.id.view_localresource_ops, "field 'viewLocalresourceOps'");
    view = finder.findRequiredView(source, R.id.view_resource_empty, "field 'viewResourceEmpty'");
    target.viewResourceEmpty = finder.castView(view, R.id.view_resource_empty, "field 'viewResourceEmpty'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.btnLocalresourceDeleteTg = null;
    target.btnLocalresourceExportTg = null;
    target.viewLocalresourceOps = null;
    target.viewResourceEmpty = null;
  }
}
