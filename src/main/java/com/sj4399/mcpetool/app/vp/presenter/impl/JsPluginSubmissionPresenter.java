/*
 * Loads one page of JS plugin submissions for a fixed query and shows it in the list view. The
 * constructor stores the query and creates its own SubmissionServiceImpl. loadPage runs the
 * request on the io scheduler and delivers it on the Android main thread. A PageSubscriber's
 * handleResult then picks the empty state, a full refresh or an append, and the parent's
 * errorAction handles stream errors.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsPluginSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsPluginSubmissionPresenter extends DeleteSubmissionPresenterImpl<IJsPluginSubmissionListView> implements IResourceSubmissionListPresenter {
    SubmissionService submissionService;
    /**
     * Search text fixed at construction and sent with every page request.
     */
    private String query;

    public JsPluginSubmissionPresenter(IJsPluginSubmissionListView mView, String tmpQuery) {
        super(mView);
        this.query = tmpQuery;
        submissionService = new SubmissionServiceImpl();
    }

    @Override
    protected void loadPage(final int page) {
        submissionService.getAllJsPluginSubmission(query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PageSubscriber<BaseResponse<JsListEntity>>(){
                            @Override
                            protected void handleResult(BaseResponse<JsListEntity> response) {
                                // Any code other than 10000 shows the response message as an error
                                // and leaves the list as it is.
                                if (response.getCode() == 10000) {
                                    JsListEntity ret = response.getData();
                                    // Only an empty page 0 shows the empty state. An empty later
                                    // page goes to the else branch and is appended, so the earlier
                                    // rows stay on screen.
                                    if (page == 0 && ret.getList().isEmpty()) {
                                        view.showSubmissionEmpty(true);
                                    } else {
                                        view.showSubmissionEmpty(false);
                                        boolean hasNext = ret.isHasNext();
                                        // The hasNext flag alone decides whether the footer offers
                                        // to load more or shows the end of the list.
                                        if (hasNext) {
                                            view.showLoadMore();
                                        } else {
                                            view.showNoMore();
                                        }
                                        // Page 0 replaces the list through refresh. Any other page
                                        // number is appended through loadMore.
                                        if (page == 0) {
                                            view.showSubmissionEmpty(false);
                                            view.refresh(ret);
                                        } else {
                                            view.showSubmissionEmpty(false);
                                            view.loadMore(ret);
                                        }

                                    }
                                } else {
                                    view.showError(response.getMessage());
                                }
                            }
                        }
                        , errorAction);
    }

}
