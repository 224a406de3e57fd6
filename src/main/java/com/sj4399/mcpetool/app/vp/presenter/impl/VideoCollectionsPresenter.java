/*
 * Pages through video collections for a collections view on top of ListPagePresenter. Each page is
 * fetched on an io thread and handled on the main thread. On code 10000 the footer follows
 * hasNext, then page 0 refreshes the view and other pages append. An empty first page also shows
 * the file-manager empty string. Other codes show the server message, and failures go to the
 * inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCollectonsView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoCollectionListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoCollectionsPresenter extends ListPagePresenter<IVideoCollectonsView>
    implements IListPresenter {
    /**
     * 构造方法
     */
    public VideoCollectionsPresenter(IVideoCollectonsView view) {
        super(view);
    }

    @Override protected void loadPage(final int page) {
        // This debug line is written once for each page request, before the service call.
        Logger.debug("VideoCollectionsPresentLog", "loadDataByPage");
        ServiceFactory.getVideoService()
            .loadVideoCollections(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PageSubscriber<BaseResponse<VideoCollectionListEntity>>() {
                @Override protected void handleResult(BaseResponse<VideoCollectionListEntity> rsp) {
                    if (rsp.getCode() == 10000) {
                        VideoCollectionListEntity entity = rsp.getData();
                        // The empty message does not end the handling; the footer update and
                        // refresh still run with the empty entity.
                        if (page == 0 && entity.getList().isEmpty()) {
                            view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                        }
                        if (entity.isHasNext()) {
                            view.showLoadMore();
                        } else {
                            view.showNoMore();
                        }
                        // Page 0 replaces the view's content, while later pages are appended
                        // through loadMore.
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
