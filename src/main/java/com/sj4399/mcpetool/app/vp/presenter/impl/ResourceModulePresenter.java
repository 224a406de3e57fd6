/*
 * Loads the map category list for a resource module view. loadCategories puts the view into its
 * loading state, requests the categories on an IO thread and handles them on the main thread.
 * handleCategories hides loading and shows either the category list or the response message, while
 * handleError shows the network-error state. The view is kept in a package-private field set by
 * the constructor.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceModulePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceModuleView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceModulePresenter implements IResourceModulePresenter {
    IResourceModuleView view;

    public ResourceModulePresenter(IResourceModuleView moduleView) {
        view = moduleView;
    }

    @Override
    public void loadCategories() {
        // showLoading runs before the request, so the view stays in loading state until one of the
        // callbacks runs.
        view.showLoading();
        ServiceFactory.getMapService().loadMapCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<CategoryListEntity>>() {
                    @Override
                    public void call(BaseResponse<CategoryListEntity> result) {
                        handleCategories(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    public void handleCategories(BaseResponse<CategoryListEntity> result) {

        // Loading is hidden for every response, before the code is checked.
        view.hideLoading();
        if (result.getCode() == 10000) {
            // getData() is dereferenced directly once the code is 10000.
            List<CategoryEntity> list = result.getData().getCategoryEntities();
            view.showCategory(list);
        } else {
            view.showError(result.getMessage());
        }
    }

    public void handleError(Throwable t) {
        // Every failure, whatever its type, maps to the network-error state; the throwable itself
        // is not inspected.
        view.showNetError();
    }
}
