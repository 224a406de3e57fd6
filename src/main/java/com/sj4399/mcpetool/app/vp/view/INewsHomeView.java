/*
 * News home view built on the refresh-and-more contract rather than the list contract. Items
 * arrive through showNews.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface INewsHomeView extends IRefreshAndMoreView {

    void showNews(List<DisplayItem> items);
}
