/*
 * Wires a map collection row's image and title views into DataViewHolder: bind finds each view by
 * id in the source and casts it into its field, and unbind sets both fields back to null so the
 * holder no longer keeps the row's views.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class MapCollectionsListAdapter$DataViewHolder$$ViewBinder<T extends MapCollectionsListAdapter.DataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_map_collection_list, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.img_map_collection_list, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.tv_map_collection_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_map_collection_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
  }
}
