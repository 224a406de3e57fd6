/*
 * Daily task list view over DisplayItem lists, with one extra boolean flag for showing the
 * exchange entry.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface IDailyTaskListView extends IShowListView<List<DisplayItem>> {
    void getExchangeStatus(boolean isShow);
}
