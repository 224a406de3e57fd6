/*
 * Pages through JS plugin submissions that match a filter, and inherits delete support from
 * DeleteSubmissionPresenterImpl, so one view receives both list and delete callbacks. Loading goes
 * through this presenter's own SubmissionServiceImpl instance, while delete goes through
 * ServiceFactory. Each page runs on an IO thread, is handled on the main thread through
 * PageSubscriber, and failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.IJsPluginSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsPluginSubmissionListPresenterImpl extends DeleteSubmissionPresenterImpl<IJsPluginSubmissionListView> implements IResourceSubmissionListPresenter {

    /**
     * Each presenter creates its own instance in the constructor, and only loadPage uses it.
     */
    SubmissionService submissionService;
    /**
     * The constructor always overwrites this with its argument, so the empty default is replaced
     * even when null is passed.
     */
    private String filter = "";

    public JsPluginSubmissionListPresenterImpl(IJsPluginSubmissionListView view, String filter) {
        super(view);
        submissionService = new SubmissionServiceImpl();
        this.filter = filter;

    }

    @Override
    protected void loadPage(final int page) {

        // Logs the requested page, which follows ListPagePresenter's counter, including a rollback
        // after a failed load-more.
        Logger.debug("JsPluginSubmissionListPresenterImpl", "currentpage=" + page);
        submissionService.getAllJsPluginSubmission(filter, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<JsListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<JsListEntity> response) {
                        if (response.getCode() == 10000) {
                            JsListEntity entity = response.getData();
                            // String concatenation turns a null entity into the text null, so this
                            // log line does not throw on its own.
                            Logger.debug("JsPluginSubmissionListPresenterImpl", entity + "");
                            if (page == 0 && entity.getList().isEmpty()) {
                                // An empty first page shows the no-submissions message, then still
                                // sets the footer and refreshes the view with the empty entity.
                                view.showError(ResourceUtils.getString(R.string.never_submission_list));
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // The whole entity goes to the view: page 0 replaces what is shown,
                            // and later pages append.
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }

}
