/*
 * Loads pages of skin submissions for the given submission key and maps each page onto the view's
 * empty, load-more, no-more, refresh and append states. The class extends
 * DeleteSubmissionPresenterImpl, overriding its loadPage and reusing its PageSubscriber and
 * errorAction for results and failures.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 皮肤投稿列表
 *
 */
public class SkinSubmissionListPresenterImpl
        extends DeleteSubmissionPresenterImpl<ISkinSubmissionListView>
        implements IResourceSubmissionListPresenter {
    SubmissionService service;
    private String submissionKey;

    /**
     * Each instance creates its own SubmissionServiceImpl and keeps the key for every page
     * request.
     */
    public SkinSubmissionListPresenterImpl(ISkinSubmissionListView view, String submissionKey) {
        super(view);
        this.submissionKey=submissionKey;
        this.service = new SubmissionServiceImpl();
    }

    /**
     * Page 0 is the first page. An empty page 0 only shows the empty state. Otherwise hasNext
     * chooses between the load-more and no-more footers, page 0 replaces the list through refresh,
     * and later pages are appended through loadMore. An empty later page is still appended rather
     * than shown as empty. Any code other than 10000 shows the server message.
     */
    @Override
    protected void loadPage(final int page) {
        service.getAllSkinSubmission(submissionKey, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<SkinListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<SkinListEntity> response) {
                        if (response.getCode() == 10000) {
                            SkinListEntity listEntity = response.getData();
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showSubmissionEmpty(true);
                            } else {
                                view.showSubmissionEmpty(false);

                                if (listEntity.isHasNext()) {
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }

                                if (page == 0) {
                                    view.showSubmissionEmpty(false);
                                    view.refresh(listEntity);
                                } else {
                                    view.showSubmissionEmpty(false);
                                    view.loadMore(listEntity);
                                }
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
