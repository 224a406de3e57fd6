package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

/**
 * 资源详情的评论（列表）
 */
public interface IResourceDetailCommentListView extends IShowListView<List<DisplayItem>>{
}
