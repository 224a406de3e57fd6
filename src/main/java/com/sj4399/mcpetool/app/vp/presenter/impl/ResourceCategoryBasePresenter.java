/*
 * Base for keyword-driven list presenters: it keeps the keyword for subclasses and accepts a
 * category change without acting on it.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public abstract class ResourceCategoryBasePresenter<T extends IRefreshAndMoreView> extends ListPagePresenter<T> {

    protected String keyword;

    public ResourceCategoryBasePresenter(T view, String keyword) {
        super(view);
        this.keyword = keyword;
    }

    /**
     * Ignores the category, so a call leaves state and paging as they were.
     */
    public void setCurrentCategory(ResourceCategoryEnum category) {
    }

}
