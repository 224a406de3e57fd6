/*
 * Shows DisplayItem lists and adds changeRelatedUser, a no-argument callback with no result.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

/**
 * 搜索页面,联想，热搜
 */
public interface ISearchRelatedHotView extends IShowListView<List<DisplayItem>> {
    void changeRelatedUser();
}
