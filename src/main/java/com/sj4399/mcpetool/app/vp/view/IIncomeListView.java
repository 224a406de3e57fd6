/*
 * Binds the generic list view contract to lists of IncomeEntity with no further methods.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;

import java.util.List;

public interface IIncomeListView extends IShowListView<List<IncomeEntity>> {
    //不需要特殊
}
