/*
 * Resource collection detail view that binds the list contract to DisplayItem lists.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface IResourceCollectionsDetailView extends IShowListView<List<DisplayItem>>{
}
