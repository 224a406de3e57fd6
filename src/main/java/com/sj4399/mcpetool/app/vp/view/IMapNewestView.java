package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.util.List;

/**
 * 最新map的view
 */
public interface IMapNewestView extends IShowListView<List<MapEntity>> {
}
