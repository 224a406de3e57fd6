/*
 * Loads one page of map submissions for a fixed query and shows it in the list view. The flow is
 * the same as in the JS plugin presenter, plus one extra step. The constructor stores the query
 * and creates a SubmissionServiceImpl. loadPage requests on the io scheduler and observes on the
 * main thread. handleResult rewrites the page's entities with PayEntityConverter before the view
 * sees them, then refreshes or appends. The parent's errorAction receives stream errors.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapSubmissionPresenter extends DeleteSubmissionPresenterImpl<IMapSubmissionListView> implements IResourceSubmissionListPresenter {
    SubmissionService submissionService;
    /**
     * Search text set once in the constructor and passed with every page request.
     */
    private String query;

    public MapSubmissionPresenter(IMapSubmissionListView mView, String tmpQuery) {
        super(mView);
        this.query = tmpQuery;
        submissionService = new SubmissionServiceImpl();
    }

    @Override
    protected void loadPage(final int page) {
        submissionService.getAllMapSubmission(query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PageSubscriber<BaseResponse<MapListEntity>>(){
                            @Override
                            protected void handleResult(BaseResponse<MapListEntity> response) {
                                // A code other than 10000 shows the server message through
                                // showError. Nothing else in the view changes.
                                if (response.getCode() == 10000) {
                                    MapListEntity ret = response.getData();
                                    // Only an empty first page (page 0) triggers the empty state.
                                    // An empty later page still passes through the conversion and
                                    // is appended.
                                    if (page == 0 && ret.getList().isEmpty()) {
                                        view.showSubmissionEmpty(true);
                                    } else {
                                        view.showSubmissionEmpty(false);
                                        boolean hasNext = ret.isHasNext();
                                        if (hasNext) {
                                            view.showLoadMore();
                                        } else {
                                            view.showNoMore();
                                        }
                                        // Each entity goes through convertMapEntities. The
                                        // original list is then cleared and the converted list is
                                        // set on the same MapListEntity. As a result, refresh and
                                        // loadMore only ever receive converted entries.
                                        List<MapEntity> list = PayEntityConverter
                                                .convertMapEntities(ret.getList());
                                        ret.getList().clear();
                                        ret.setList(list);
                                        // Page 0 replaces the list contents. Every later page is
                                        // appended.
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
