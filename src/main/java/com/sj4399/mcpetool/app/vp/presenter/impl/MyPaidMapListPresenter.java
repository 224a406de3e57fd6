/*
 * Loads the user's paid map resources page by page from the wallet service and drives the view's
 * list and footer. "1" is passed to ResourceCategoryPresenter in the constructor. Each successful
 * page also posts the balance it returned as a FractionEvent on RxBus. StolenLogin.checkLogin runs
 * on every response before its code is checked. Non-success codes show the message from
 * ResponseCodeMessages.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IMapListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMyPaidResMapListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MyPaidMapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.FractionEvent;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPaidMapListPresenter extends ResourceCategoryPresenter<IMyPaidResMapListView> implements IMapListPresenter {

    public MyPaidMapListPresenter(IMyPaidResMapListView view) {
        super(view, "1");
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getMyWalletService().loadMyPaidResMapList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MyPaidMapListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MyPaidMapListEntity> response) {
                        StolenLogin.checkLogin(response);
                        if (ResponseCodeMessages.isSuccessResponse(response)) {
                            MyPaidMapListEntity entity = response.getData();
                            RxBus.getInstance().post(new FractionEvent(entity.getBalance())); // 更新商城我的麦豆数量
                            // Only the first page counts as empty. An empty later page still
                            // reaches loadMore, and hasNext then sets the footer.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                                return;
                            }
                            if (entity.isHasNext()) { // 有分页数据 继续刷新
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        } else {
                            // The error text comes from ResponseCodeMessages for this response's
                            // code. Stream errors go to errorAction instead.
                            view.showError(ResponseCodeMessages.getErrorMessageFor(response));
                        }
                    }
                }, errorAction);
    }
}
