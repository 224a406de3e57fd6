/*
 * Extends ILoadView with one callback that receives a list of CategoryEntity items to show.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public interface IResourceModuleView extends ILoadView {
    void showCategory(List<CategoryEntity> entity);
}
