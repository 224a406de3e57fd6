package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MapPayListEntity;

/**
 * 购买map列表的view
 */
public interface IMapPayListView extends IShowListView<MapPayListEntity> {
}
