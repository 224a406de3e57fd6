/*
 * View contract for an asset shop screen whose list callbacks carry lists of DisplayItem.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface IAssetShopView extends IShowListView<List<DisplayItem>> {
}
