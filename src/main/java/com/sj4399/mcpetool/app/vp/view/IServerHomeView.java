package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

/**
 * 服务器首页列表
 */
public interface IServerHomeView extends IShowListView<List<DisplayItem>>{
}
