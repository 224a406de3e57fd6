/*
 * Adds a category setter to list loading, with the same signature as the resource list contract's.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public interface IVideoCategoryListPresenter extends IListPresenter {
    void setCurrentCategory(ResourceCategoryEnum category);
}
