/*
 * Loads pages of texture submissions for the given submission key and drives the view's empty,
 * paging, refresh and append states. Before each page reaches the view, its entries are converted
 * with PayEntityConverter. The class extends DeleteSubmissionPresenterImpl, overriding loadPage
 * and using its PageSubscriber and errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 材质投稿列表
 *
 */
public class TextureSubmissionListPresenterImpl
        extends DeleteSubmissionPresenterImpl<ITextureSubmissionListView>
        implements IResourceSubmissionListPresenter {
    SubmissionService service;
    private String submissionKey;

    /**
     * Each instance creates its own SubmissionServiceImpl and keeps the key for every page
     * request.
     */
    public TextureSubmissionListPresenterImpl(ITextureSubmissionListView iTextureSubmissionListView, String submissionKey) {
        super(iTextureSubmissionListView);
        this.submissionKey=submissionKey;
        this.service = new SubmissionServiceImpl();
    }

    /**
     * Follows the same paging rules as the skin list. Page 0 with no entries shows only the empty
     * state. Otherwise hasNext picks the footer, and page 0 refreshes while later pages append.
     * Codes other than 10000 show the server message.
     */
    @Override
    protected void loadPage(final int page) {
        service.getAllTextureSubmission(submissionKey, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<TextureListEntity> response) {
                        if (response.getCode() == 10000) {
                            TextureListEntity listEntity = response.getData();
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showSubmissionEmpty(true);
                            } else {
                                view.showSubmissionEmpty(false);

                                if (listEntity.isHasNext()) {
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }

                                // Conversion runs before the original list is cleared. The
                                // converted list then replaces it, so refresh and loadMore receive
                                // only converted entries.
                                List<TextureEntity> textureEntities = PayEntityConverter.convertTextureEntities(listEntity.getList());
                                listEntity.getList().clear();
                                listEntity.setList(textureEntities);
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
