/*
 * Loads the skin category list on each loadCategories call and drives the view's loading, category
 * and error states from the result. The request runs on the io scheduler, and its callbacks touch
 * the view on the main thread. The only state kept is the view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.ISkinModulePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceModuleView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SkinModulePresenter implements ISkinModulePresenter {

    IResourceModuleView view;

    public SkinModulePresenter(IResourceModuleView view) {
        this.view = view;
    }


    @Override
    public void loadCategories() {
        // showLoading runs on the caller's thread before the request starts. The success callback
        // calls hideLoading before anything else.
        view.showLoading();
        ServiceFactory.getSkinService().loadSkinCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<CategoryListEntity>>() {
                    @Override
                    public void call(BaseResponse<CategoryListEntity> response) {
                        onCategoriesLoaded(response);
                    }

                    void onCategoriesLoaded(BaseResponse<CategoryListEntity> response) {
                        view.hideLoading();
                        // Code 10000 shows the category entities. Any other code calls showError
                        // with an empty message.
                        if (response.getCode() == 10000) {
                            view.showCategory(response.getData().getCategoryEntities());
                        } else {
                            view.showError("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    // A failed request, such as a network error, calls showNetError instead of the
                    // success path.
                    void onError(Throwable t) {
                        view.showNetError();
                    }
                });
    }


}
