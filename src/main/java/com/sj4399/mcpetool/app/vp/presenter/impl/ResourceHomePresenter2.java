/*
 * Supplies the page loading for a paged video home list built on ListPagePresenter. Each page is
 * fetched on an io thread and delivered on the main thread. Page 0 gets a header item that bundles
 * the carousel, categories and hot videos, placed ahead of the videos, and replaces the view's
 * content. Later pages carry only videos and are appended. Server error codes show the returned
 * message, and request failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResourceHomePresenter2 extends ListPagePresenter<IResourceHomeView>
    implements IResourceHomePresenter {
    public ResourceHomePresenter2(IResourceHomeView view) {
        super(view);
    }

    /**
     * page is final so the anonymous PageSubscriber can read it when the response arrives.
     */
    @Override protected void loadPage(final int page) {
        ServiceFactory.getVideoService().loadVideoList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<VideoHomeEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<VideoHomeEntity> rsp) {
                        if (rsp.getCode() == 10000) {
                            VideoHomeEntity entity = rsp.getData();
                            List<DisplayItem> list = new ArrayList<DisplayItem>();
                            // Only the first page gets a header. For example, page 0 with 10
                            // videos yields 11 items, and page 2 with 10 videos yields 10.
                            if (page == 0) {
                                VideoHeaderEntity headerEntity = new VideoHeaderEntity();
                                headerEntity.setCarousel(entity.getCarousel());
                                headerEntity.setCategory(entity.getCategory());
                                headerEntity.setHotVideo(entity.getHotVideo());
                                list.add(headerEntity);
                            }
                            list.addAll(entity.getList());
                            // Page 0 replaces the list through refresh, and any other page appends
                            // through loadMore.
                            if (page == 0) {
                                view.refresh(list);
                            } else {
                                view.loadMore(list);
                            }
                        } else {
                            view.showError(rsp.getMessage());
                        }
                    }
                }, errorAction);
    }
}
