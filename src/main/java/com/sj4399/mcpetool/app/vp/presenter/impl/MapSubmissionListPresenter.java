/*
 * Loads pages of map submissions, narrowed by a filter string given at construction, from a
 * SubmissionServiceImpl that this presenter creates itself instead of taking one from
 * ServiceFactory. Each page is requested on an IO thread and handled on the main thread by a
 * PageSubscriber, with failures going to errorAction. Items are converted to MapEntity before the
 * view sees them. Page 0 refreshes the view and later pages are appended.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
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

public class MapSubmissionListPresenter extends DeleteSubmissionPresenterImpl<IMapSubmissionListView> implements IResourceSubmissionListPresenter {

    /**
     * The empty default holds only until the constructor assigns the caller's filter, which may
     * itself be null.
     */
    private String filter = "";
    /**
     * Package-private and created per presenter, so each instance has its own service object.
     */
    SubmissionService service = new SubmissionServiceImpl();

    public MapSubmissionListPresenter(IMapSubmissionListView view,String filter) {
        super(view);
        this.filter = filter;
    }

    @Override
    protected void loadPage(final int page) {
        Logger.debug("MapSubmissionListPresenterImpl", "currentpage=" + page);
        // filter and page are passed straight through to the submission service.
        service.getAllMapSubmission(filter, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MapListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MapListEntity> result) {
                        // Only code 10000 is rendered; any other code shows the response message.
                        if (result.getCode() == 10000) {
                            MapListEntity creaListEntity = result.getData();
                            Logger.debug("MapSubmissionListPresenterImpl", "" + creaListEntity);
                            // An empty first page shows the never_submission_list string, and the
                            // code still goes on to set the footer and refresh with the empty
                            // list.
                            if (page == 0 && creaListEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.never_submission_list));
                            }

                            if (creaListEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }

                            // Raw items are converted to MapEntity and the converted list is set
                            // on the entity before the view receives it.
                            List<MapEntity> currentEntities = PayEntityConverter.convertMapEntities(creaListEntity.getList());
                            creaListEntity.getList().clear();
                            creaListEntity.setList(currentEntities);
                            if (page == 0) {
                                view.refresh(creaListEntity);
                            } else {
                                view.loadMore(creaListEntity);
                            }

                            return;
                        }
                        view.showError(result.getMessage());
                    }
                }, errorAction);
    }
}
