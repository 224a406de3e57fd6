/*
 * Loads the videos related to one video, reusing the ResourceCategoryPresenter paging structure
 * with the video id in place of a category. The request runs on an io thread and the handling on
 * the main thread. On code 10000 the view is refreshed with the list, and an empty first page also
 * shows the fixed empty message. Unlike the category list, it sets no load-more footer.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryListPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRelatedPresenter extends ResourceCategoryPresenter<IVideoCategoryListView>
    implements IVideoCategoryListPresenter {
    private String videoId;

    public VideoRelatedPresenter(IVideoCategoryListView view, String videoId) {
        // The video id is given to the base class as its category and is also kept here for the
        // request.
        super(view, videoId);
        this.videoId = videoId;
    }

    @Override protected void loadPage(final int page) {
        // The request takes only videoId, so every page number fetches the same list.
        ServiceFactory.getVideoService()
            .getVideoRelatedList(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<VideoListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<VideoListEntity> rsp) {
                        if (rsp.getCode() == 10000) {
                            VideoListEntity entity = rsp.getData();
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError("没有内容");
                            }
                            // refresh runs for every page, so results always replace the list
                            // rather than append. It also runs after the empty message.
                            view.refresh(entity);
                        } else {
                            view.showError(rsp.getMessage());
                        }
                    }
                }, errorAction);

    }
}
