package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

/**
 * @desc 地图解锁页面
 */
public interface IUnlockedResListView extends IShowListView<MapListEntity> {
}
