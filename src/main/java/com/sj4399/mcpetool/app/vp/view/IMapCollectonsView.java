package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;

/**
 * map 合辑列表的view
 */
public interface IMapCollectonsView extends IShowListView<MapCollectionsListEntity> {
}
