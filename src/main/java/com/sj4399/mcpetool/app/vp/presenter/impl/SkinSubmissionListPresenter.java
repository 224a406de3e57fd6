/*
 * Pages through skin submissions filtered by a key, using its own SubmissionServiceImpl. Each
 * page's response goes to SkinSubmissionSubscriber on the main thread, and failures go to
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IResourceSubmissionListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinSubmissionListView;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkinSubmissionListPresenter extends DeleteSubmissionPresenterImpl<ISkinSubmissionListView> implements IResourceSubmissionListPresenter {

    SubmissionService submissionService;
    /**
     * The initializer value is always overwritten by whatever the constructor receives, including
     * null.
     */
    private String filterKey = "";

    public SkinSubmissionListPresenter(ISkinSubmissionListView view, String filterKey) {
        super(view);
        // The service is created here rather than taken from ServiceFactory, so each presenter
        // holds a separate instance.
        this.submissionService=new SubmissionServiceImpl();
        this.filterKey = filterKey;
    }

    @Override
    protected void loadPage(int currentpage) {
        // Each page request is logged at debug level with its page number.
        Logger.debug("SkinSubmissionListPresenterImpl","currentpage="+currentpage);
        submissionService
                .getAllSkinSubmission(filterKey, currentpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SkinSubmissionSubscriber(this, currentpage), errorAction);

    }
}
