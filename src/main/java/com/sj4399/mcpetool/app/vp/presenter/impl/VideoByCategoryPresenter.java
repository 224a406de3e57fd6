/*
 * Pages through videos of one category filtered by a keyword, using the category and keyword
 * fields from ResourceCategoryPresenter. Each page is fetched on an io thread and handled on the
 * main thread. On code 10000 the footer is set from hasNext, then page 0 refreshes the view and
 * later pages append. Other codes show the server message, and request failures go to the
 * inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoByCategoryPresenter extends ResourceCategoryPresenter<IVideoCategoryListView>
    implements IVideoCategoryListPresenter {

    public VideoByCategoryPresenter(IVideoCategoryListView view, String category) {
        super(view, category);
    }

    /**
     * category and keyword are read when the request is built, so each page uses their values at
     * that moment.
     */
    @Override protected void loadPage(final int page) {
        ServiceFactory.getVideoService()
            .loadVideoByCategory(category, keyword, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PageSubscriber<BaseResponse<VideoListEntity>>() {
                @Override protected void handleResult(BaseResponse<VideoListEntity> rsp) {
                    if (rsp.getCode() == 10000) {
                        VideoListEntity entity = rsp.getData();
                        // An empty first page shows the fixed empty message, but the code does not
                        // stop there: it still sets the footer and calls refresh with the empty
                        // entity.
                        if (page == 0 && entity.getList().isEmpty()) {
                            view.showError("没有内容");
                        }
                        // The footer state is set before the data is handed over. hasNext false
                        // shows the no-more state.
                        if (entity.isHasNext()) {
                            view.showLoadMore();
                        } else {
                            view.showNoMore();
                        }
                        if (page == 0) {
                            view.refresh(entity);
                        } else {
                            view.loadMore(entity);
                        }
                    } else {
                        view.showError(rsp.getMessage());
                    }
                }
            }, errorAction);
    }
}
