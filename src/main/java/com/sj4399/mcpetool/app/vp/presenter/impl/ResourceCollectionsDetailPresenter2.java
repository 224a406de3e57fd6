/*
 * Loads the detail of one video collection and flattens it into a single list for the view.
 * Loading is shown before the request, which runs on an io thread with callbacks on the main
 * thread. On code 10000 a header item is built from the collection's id, title, icon and
 * description and placed first, followed by the collection's entries, and the view is refreshed
 * with the whole list. Other codes show the server message, and any request failure shows the
 * view's network error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceCollectionsDetailView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapCollectHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.VideoCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceCollectionsDetailPresenter2 implements IResourceCollectionsDetailPresenter {

    private IResourceCollectionsDetailView view;

    public ResourceCollectionsDetailPresenter2(IResourceCollectionsDetailView view) {
        this.view = view;
    }

    /**
     * resourceType is passed unchanged as the argument to getVideoCollectionsDetail.
     */
    @Override public void loadResourceCollectionsDetail(String resourceType) {
        // The loading indicator is hidden only in the success branch. The other branches call
        // showError or showNetError instead.
        view.showLoading();
        ServiceFactory.getVideoService()
                .getVideoCollectionsDetail(resourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<VideoCollectDetailEntity>>() {
                    @Override public void call(BaseResponse<VideoCollectDetailEntity> rsp) {
                        if (rsp.getCode() == 10000) {
                            view.hideLoading();
                            VideoCollectDetailEntity entity = rsp.getData();
                            List<DisplayItem> list = new ArrayList<DisplayItem>();
                            // The header reuses MapCollectHeaderEntity. It always sits at index 0,
                            // so a collection with 3 entries gives the view a 4-item list: the
                            // header, then the 3 entries.
                            MapCollectHeaderEntity headerEntity = new MapCollectHeaderEntity();
                            headerEntity.setId(entity.getId());
                            headerEntity.setTitle(entity.getTitle());
                            headerEntity.setIcon(entity.getIcon());
                            headerEntity.setDescription(entity.getDescription());
                            list.add(headerEntity);
                            list.addAll(entity.getList());
                            view.refresh(list);
                        } else {
                            view.showError(rsp.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        // Every kind of failure maps to the same network error, whatever the
                        // throwable was.
                        view.showNetError();
                    }
                });
    }
}
