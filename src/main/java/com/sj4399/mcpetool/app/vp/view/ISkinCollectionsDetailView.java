package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

/**
 * 皮肤合集详情
 */
public interface ISkinCollectionsDetailView extends IShowListView<List<DisplayItem>> {


}
