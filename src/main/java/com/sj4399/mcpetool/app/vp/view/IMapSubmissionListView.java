/*
 * Map submission list whose payload is one MapListEntity. It inherits the deletion callbacks both
 * directly and through IHomeSubmissionListView, and Java merges them into one set.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

public interface IMapSubmissionListView extends IDeleteSubmissionView, IHomeSubmissionListView, IShowListView<MapListEntity> {
}
