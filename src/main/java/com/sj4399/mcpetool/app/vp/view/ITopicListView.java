/*
 * Plain list view typed to a List of DisplayItem, adding no methods.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface ITopicListView extends IShowListView<List<DisplayItem>> {
}
