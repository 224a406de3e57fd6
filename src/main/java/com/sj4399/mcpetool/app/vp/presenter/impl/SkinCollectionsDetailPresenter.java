/*
 * Loads one skin collection by id and shows it as a single list: a header item built from the
 * collection's own fields, followed by its entries. The loading indicator goes up before the
 * request and comes down only when the reply code is 10000. Other codes show the server's message,
 * and request failures show the network error. The request runs on the io scheduler and the view
 * is updated on the Android main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.ISkinCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinCollectionsDetailView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinCollectHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.SkinColletionDetailEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SkinCollectionsDetailPresenter implements ISkinCollectionsDetailPresenter {
    /**
     * Set once in the constructor, and used by both callbacks after the request returns.
     */
    ISkinCollectionsDetailView view;

    public SkinCollectionsDetailPresenter(ISkinCollectionsDetailView view) {
        this.view = view;
    }

    @Override
    public void loadSkinCollectionsDetail(String id) {
        // Shown before subscribing, so the indicator is up while the io-thread request runs.
        view.showLoading();
        ServiceFactory.getSkinService().loadSkinCollectionDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<SkinColletionDetailEntity>>() {
                    @Override
                    public void call(BaseResponse<SkinColletionDetailEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResponse<SkinColletionDetailEntity> response) {
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            SkinColletionDetailEntity entity = response.getData();

                            List<DisplayItem> list = new ArrayList<>();
                            // The header copies id, icon, title and description from the
                            // collection, so the collection's own details are the first row of the
                            // same list as its entries.
                            SkinCollectHeaderEntity headerEntity = new SkinCollectHeaderEntity();
                            headerEntity.setId(entity.getId());
                            headerEntity.setIcon(entity.getIcon());
                            headerEntity.setTitle(entity.getTitle());
                            headerEntity.setDescription(entity.getDescription());
                            list.add(headerEntity);
                            // Entries follow the header in server order. An empty collection
                            // yields a list that holds only the header.
                            list.addAll(entity.getList());

                            view.refresh(list);
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // Every thrown error gets the same network-error view, and the loading
                        // indicator is not hidden here.
                        view.showNetError();
                    }
                });
    }
}
