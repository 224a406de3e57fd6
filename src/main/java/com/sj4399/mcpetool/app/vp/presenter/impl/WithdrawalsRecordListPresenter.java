/*
 * Pages through the wallet's withdrawal records for a list view on top of ListPagePresenter. Each
 * response passes through StolenLogin.checkLogin first. Success is then judged by
 * ResponseCodeMessages rather than a fixed code, and failure text also comes from there. An empty
 * first page shows the empty string and skips the footer and refresh. Otherwise the footer follows
 * hasNext, and page 0 refreshes while later pages append. Request failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IWithdrawalsRecordListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawalsRecordListPresenter extends ListPagePresenter<IWithdrawalsRecordListView>
    implements IListPresenter {
    /**
     * 构造方法
     */
    public WithdrawalsRecordListPresenter(IWithdrawalsRecordListView view) {
        super(view);
    }

    @Override protected void loadPage(final int page) {
        ServiceFactory.getMyWalletService()
            .loadWithDrawalsRecordList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PageSubscriber<BaseResponse<WithdrawalsRecordListEntity>>() {
                @Override protected void handleResult(BaseResponse<WithdrawalsRecordListEntity> rsp) {
                    // checkLogin runs on every response, successful or not, before the success
                    // test.
                    StolenLogin.checkLogin(rsp);
                    if (ResponseCodeMessages.isSuccessResponse(rsp)) {
                        WithdrawalsRecordListEntity entity = rsp.getData();
                        // An empty first page ends here. No footer update and no refresh call
                        // follow, which differs from the video lists.
                        if (page == 0 && entity.getList().isEmpty()) {
                            view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                        } else {
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // Page 0 replaces the records, and any later page appends through
                            // loadMore.
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        }
                    } else {
                        // The error text is resolved from the whole response by
                        // ResponseCodeMessages instead of using the raw server message.
                        view.showError(ResponseCodeMessages.getErrorMessageFor(rsp));
                    }
                }
            }, errorAction);
    }
}
