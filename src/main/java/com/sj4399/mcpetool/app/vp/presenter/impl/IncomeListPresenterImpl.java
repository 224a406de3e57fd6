/*
 * Loads pages of income records from the profit service and drives the list view's loading, empty,
 * load-more and error states. Each request runs on an IO thread, and its result returns on the
 * main thread to handleResult through PageSubscriber. Failures go to the inherited errorAction,
 * which rolls the page counter back when a later page fails.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IIncomeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IIncomeListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeListPresenterImpl extends ListPagePresenter<IIncomeListView> implements IIncomeListPresenter {


    public IncomeListPresenterImpl(IIncomeListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getProfitService().getIncomeRecords(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<IncomeListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<IncomeListEntity> response) {
                        // 20023: the account has been signed in on another device
                        if (response.getCode() == 20023) {
                            // The local session is logged out before the view shows the server's
                            // message, and the list is left unchanged in this branch.
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(response.getMessage());
                        } else if (response.getCode() == 10000) {
                            IncomeListEntity entity = response.getData();
                            // PageSubscriber has already called hideLoading before handleResult,
                            // so this call repeats it.
                            view.hideLoading();
                            // Only an empty first page counts as empty content; an empty later
                            // page goes to the else branch, where it appends nothing and hasNext
                            // still sets the footer.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.error_empty));
                            } else {
                                if (entity.isHasNext()) {
                                    view.showLoadMore();
                                } else {
                                    view.showNoMore();
                                }
                                // Page 0 replaces the whole list, so a refresh discards earlier
                                // pages; any other page appends to what is shown.
                                if (page == 0) {
                                    view.refresh(entity.getList());
                                } else {
                                    view.loadMore(entity.getList());
                                }
                            }
                        } else {
                            // For any code other than 20023 or 10000, the server's message is
                            // shown as the error.
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
