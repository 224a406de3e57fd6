package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.util.List;

/**
 * 资讯列表的View
 */
public interface INewsListView extends IShowListView<List<NewsItemEntity>> {
}
