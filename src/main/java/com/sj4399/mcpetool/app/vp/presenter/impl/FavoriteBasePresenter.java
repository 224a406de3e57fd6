/*
 * Generic base for favorite-list presenters that binds ListPagePresenter paging to a view type
 * extending IFavoriteBaseView.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IFavoriteBasePresenter;
import com.sj4399.mcpetool.app.vp.view.IFavoriteBaseView;

/**
 * VP视图表示类:收藏列表通用时使用
 */
public abstract class FavoriteBasePresenter<T extends IFavoriteBaseView> extends ListPagePresenter<T> implements IFavoriteBasePresenter {

    public FavoriteBasePresenter(T view) {
        super(view);
    }




}
