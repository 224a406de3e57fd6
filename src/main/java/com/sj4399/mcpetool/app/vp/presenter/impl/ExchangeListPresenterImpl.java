/*
 * Fetches pages of exchange records from the profit service and feeds them to an
 * IExchangeListView. Requests run on the io scheduler, and results arrive on the main thread
 * through a PageSubscriber. Stream errors go to the inherited errorAction. Page 0 refreshes the
 * list, later pages append, and the hasNext flag picks the footer.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.app.vp.presenter.IExchangeListPresenter;
import com.sj4399.mcpetool.app.vp.view.IExchangeListView;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeListPresenterImpl extends ListPagePresenter<IExchangeListView> implements IExchangeListPresenter {

    public ExchangeListPresenterImpl(IExchangeListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {

        ServiceFactory.getProfitService().getExchangeRecords(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<ExchangeListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<ExchangeListEntity> exchangeRecordsData) {
                        if (exchangeRecordsData.getCode() == 10000) {
                            // hideLoading runs before the empty check, so the loading indicator is
                            // cleared even when the first page turns out empty.
                            view.hideLoading();
                            ExchangeListEntity exchangeRecordsEntity = exchangeRecordsData.getData();
                            if (page == 0) {
                                // An empty first page shows the error_empty string and returns
                                // early, leaving the footer and rows unchanged. An empty later
                                // page is still passed to loadMore.
                                if (exchangeRecordsEntity.getList().isEmpty()) {
                                    view.showError(ResourceUtils.getString(R.string.error_empty));
                                    return;
                                }
                            }
                            if (exchangeRecordsEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            if (page == 0) {
                                view.refresh(exchangeRecordsEntity.getList());
                            } else {
                                view.loadMore(exchangeRecordsEntity.getList());
                            }
                        } else {
                            // Any code other than 10000 shows the server's message; hideLoading is
                            // not called on this path.
                            view.showError(exchangeRecordsData.getMessage());
                        }
                    }
                }, errorAction);
    }

}
