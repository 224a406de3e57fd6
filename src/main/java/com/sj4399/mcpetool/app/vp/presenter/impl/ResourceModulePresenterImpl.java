/*
 * Loads the script category list in one call, with no paging, and drives a module view's loading,
 * content, server-error and network-error states directly instead of through ListPagePresenter.
 * The request runs on an IO thread, and both callbacks run on the main thread.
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

public class ResourceModulePresenterImpl implements IResourceModulePresenter {

    /**
     * Set once in the constructor; both callbacks read it.
     */
    IResourceModuleView view;

    public ResourceModulePresenterImpl(IResourceModuleView view) {
        this.view = view;
    }

    @Override
    public void loadCategories() {
        // Loading is shown before every call, whereas ListPagePresenter shows it only until the
        // first success.
        view.showLoading();
        ServiceFactory.getJsService().loadJsCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<CategoryListEntity>>() {
                    @Override
                    public void call(BaseResponse<CategoryListEntity> categoryListEntityBaseResponse) {
                        // Loading is hidden on every response before the code check, so both the
                        // content state and the server-error state replace the spinner.
                        view.hideLoading();
                        if (categoryListEntityBaseResponse.getCode() == 10000) {
                            CategoryListEntity entity = categoryListEntityBaseResponse.getData();
                            // Only the category entries are passed to the view, not the wrapping
                            // entity.
                            view.showCategory(entity.getCategoryEntities());
                        } else {
                            view.showError(categoryListEntityBaseResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every throwable maps to the network-error state, whatever its cause.
                        view.showNetError();
                    }
                });
    }
}
