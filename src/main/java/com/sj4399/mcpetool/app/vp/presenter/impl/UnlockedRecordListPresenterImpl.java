/*
 * Fetches one page of unlocked records from the wallet service, sending the page number together
 * with the inherited keyword field, and hands the outcome to the record list view. Work is
 * subscribed on an IO thread and observed on the main thread, so the view is only touched on the
 * UI thread. A successful response sets the footer from the server's has-next flag and then
 * replaces or appends the list. A failed code shows the mapped error message, and thrown errors go
 * to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IUnLockListPresenter;
import com.sj4399.mcpetool.app.vp.view.IUnlockedRecordListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已解锁记录列表
 */
public class UnlockedRecordListPresenterImpl extends ResourceCategoryPresenter<IUnlockedRecordListView> implements IUnLockListPresenter {
    public UnlockedRecordListPresenterImpl(IUnlockedRecordListView view, String wid) {
        // The caller-supplied wid is handed to the base presenter unchanged.
        super(view, wid);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getMyWalletService().loadUnlockedRecordList(page, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<UnlockedRecordListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<UnlockedRecordListEntity> result) {
                        StolenLogin.checkLogin(result);
                        if (ResponseCodeMessages.isSuccessResponse(result)) {
                            UnlockedRecordListEntity listEntity = result.getData();
                            // Only an empty first page is reported as empty; for example, an empty
                            // page 3 still reaches loadMore after showNoMore or showLoadMore.
                            if (page == 0 && listEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            } else {
                                if (listEntity.isHasNext()) {
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                if (page == 0) {
                                    view.refresh(listEntity);
                                } else {
                                    view.loadMore(listEntity);
                                }
                            }
                        } else {
                            view.showError(ResponseCodeMessages.getErrorMessageFor(result));
                        }
                    }
                }, errorAction);
    }
}
