package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

/**
 * 资源首页列表
 */
public interface IResourceHomeView extends IShowListView<List<DisplayItem>>{
}
