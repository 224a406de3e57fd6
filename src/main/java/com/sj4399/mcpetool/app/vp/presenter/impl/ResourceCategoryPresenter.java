/*
 * Base for list presenters filtered by a keyword and a resource category, starting in
 * EDITOR_CHOICE; choosing a category also resets the inherited page counter.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public abstract class ResourceCategoryPresenter<T extends IRefreshAndMoreView> extends ListPagePresenter<T> {

    String keyword = "";

    ResourceCategoryEnum category;

    public ResourceCategoryPresenter(T view,String keyword) {
        super(view);
        this.keyword = keyword;
        this.category = ResourceCategoryEnum.EDITOR_CHOICE;
    }

    public void setCurrentCategory(ResourceCategoryEnum category) {
        this.category = category;
        // The page counter goes back to 0 together with the category change.
        currentPage = 0;
    }

}
