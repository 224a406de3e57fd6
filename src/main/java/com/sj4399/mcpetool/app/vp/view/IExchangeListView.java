/*
 * Binds the generic list view contract to lists of ExchangeEntity and declares no methods of its
 * own.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

import java.util.List;

public interface IExchangeListView extends IShowListView<List<ExchangeEntity>> {
    //不需要特殊
}
