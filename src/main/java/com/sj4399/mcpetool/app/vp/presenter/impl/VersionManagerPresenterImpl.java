/*
 * Loads pages of game versions from a locally constructed version manager service and feeds them
 * to the version list view. Each request runs on an IO thread, and the result is handled on the
 * main thread together with the requested page index. Thrown errors go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IVersionManagerPresenter;
import com.sj4399.mcpetool.app.vp.view.IVersionManagerListView;
import com.sj4399.mcpetool.data.service.McVersionManagerService;
import com.sj4399.mcpetool.data.service.impl.McVersionManagerServiceImpl;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 版本管理presenter
 */
public class VersionManagerPresenterImpl extends ListPagePresenter<IVersionManagerListView> implements IVersionManagerPresenter {

    /**
     * Created in the constructor as a McVersionManagerServiceImpl, so every presenter instance
     * uses its own service object.
     */
    McVersionManagerService service;

    public VersionManagerPresenterImpl(IVersionManagerListView view) {
        super(view);
        service = new McVersionManagerServiceImpl();
    }

    @Override
    protected void loadPage(final int index) {
        Logger.debug("VersionManagerPresenter", "currentpage=" + index);
        // The index captured by the final parameter is passed on to the handler, which uses it to
        // decide between replacing and appending.
        service.getAllMcGameVersions(index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<McGameListEntity>>() {
                    @Override
                    public void call(BaseResponse<McGameListEntity> result) {
                        handleVersionListResult(result, index);
                    }
                }, errorAction);
    }

    private void handleVersionListResult(BaseResponse<McGameListEntity> result, int page) {
        // Loading is hidden before the data is handed over. getData() is passed to the view
        // without any code or null check. Page 0 replaces the list and later pages append.
        view.hideLoading();
        // The footer follows the server's has-next flag.
        if (result.getData().isHasNext()) {
            view.showLoadMore();
        } else {
            view.showNoMore();
        }
        if (page == 0) {
            view.refresh(result.getData());
        } else {
            view.loadMore(result.getData());
        }
        // The whole response is logged after the view has been updated.
        Logger.debug("VersionManagerPresenter", result.toString());
    }
}
