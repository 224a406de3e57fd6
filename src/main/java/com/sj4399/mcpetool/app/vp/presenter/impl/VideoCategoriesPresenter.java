/*
 * Loads the list of video categories and hands the category entities to the view when the reply
 * has code 10000. The request runs on an io thread and the callback on the main thread. Other
 * codes and request failures make no view call, so the view keeps whatever it showed before.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoCategoriesPresenter implements IVideoCategoryPresenter {
    IVideoCategoryView view;

    public VideoCategoriesPresenter(IVideoCategoryView view) {
        this.view = view;
    }

    @Override public void loadVideoCategories() {
        ServiceFactory.getVideoService()
            .loadVideoCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseResponse<CategoryListEntity>>() {
                @Override public void call(BaseResponse<CategoryListEntity> rsp) {
                    if (rsp.getCode() == 10000) {
                        // Only the category entity list from the returned CategoryListEntity
                        // reaches the view.
                        view.showVideoCategory(rsp.getData().getCategoryEntities());
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    // errors are ignored
                }
            });
    }
}
