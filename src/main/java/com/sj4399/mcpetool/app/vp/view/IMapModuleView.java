/*
 * Map module home view. It redeclares showCategory, which @Override shows comes from
 * IResourceModuleView, with the same category list signature.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

/**
 * 模块首页的view
 */
public interface IMapModuleView extends IResourceModuleView {

    @Override
    void showCategory(List<CategoryEntity> categorys);
}
