package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * 地图列表的view
 */
public interface IMapListView extends IShowListView<MapListEntity> {
}
