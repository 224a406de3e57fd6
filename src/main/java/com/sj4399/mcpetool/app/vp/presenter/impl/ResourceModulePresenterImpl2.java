/*
 * Loads texture categories for the module view. It shows loading, requests the categories on the
 * io scheduler and handles the response on the main thread. Code 10000 passes the category
 * entities to the view, any other code shows the response message, and a failed request shows the
 * network error state.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceModulePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceModuleView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceModulePresenterImpl2 implements IResourceModulePresenter {
    IResourceModuleView view;

    public ResourceModulePresenterImpl2(IResourceModuleView view) {
        this.view = view;
    }

    @Override
    public void loadCategories() {
        view.showLoading();
        ServiceFactory.getTextureService()
                .getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<CategoryListEntity>>() {
                    @Override
                    public void call(BaseResponse<CategoryListEntity> listBaseResponse) {
                        // hideLoading runs before the code check, so it happens on both the
                        // category path and the message path. The throwable path calls only
                        // showNetError.
                        view.hideLoading();
                        if (listBaseResponse.getCode() == 10000) {
                            view.showCategory(listBaseResponse.getData().getCategoryEntities());
                        } else {
                            view.showError(listBaseResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetError();
                    }
                });
    }
}
