/*
 * Adds a category setter to the refreshable list contract for list screens.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public interface IResourceListPresenter extends IListPresenter {
    void setCurrentCategory(ResourceCategoryEnum category);
}
