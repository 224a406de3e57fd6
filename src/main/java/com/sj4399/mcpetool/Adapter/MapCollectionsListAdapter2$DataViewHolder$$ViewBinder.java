/*
 * Fills MapCollectionsListAdapter2.DataViewHolder from a row view: bind finds the image and title
 * by id, casting the image to the holder's MCRoundimageView field mImgage and the title to a
 * TextView, and unbind clears both fields again.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.MCRoundimageView;

public class MapCollectionsListAdapter2$DataViewHolder$$ViewBinder<T extends MapCollectionsListAdapter2.DataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops with an exception naming 'mImgage' if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.img_map_collection_list, "field 'mImgage'");
    target.mImgage = finder.castView(view, R.id.img_map_collection_list, "field 'mImgage'");
    view = finder.findRequiredView(source, R.id.tv_map_collection_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_map_collection_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mImgage = null;
    target.mTitle = null;
  }
}
