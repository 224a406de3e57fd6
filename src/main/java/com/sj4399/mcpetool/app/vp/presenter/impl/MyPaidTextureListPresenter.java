/*
 * Loads the user's paid texture resources page by page from the wallet service and shows them in
 * the view. "8" is passed to ResourceCategoryPresenter in the constructor. Each successful page
 * posts its balance as a FractionEvent on RxBus. The steps match the paid map presenter apart from
 * the entity type: checkLogin, then the code check, then the empty-first-page case, the footer,
 * and refresh or loadMore.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IMapListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMyPaidResTextureListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MyPaidTextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.FractionEvent;
import com.sj4399.mcpetool.exception.StolenLogin;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPaidTextureListPresenter extends ResourceCategoryPresenter<IMyPaidResTextureListView> implements IMapListPresenter {

    public MyPaidTextureListPresenter(IMyPaidResTextureListView view) {
        super(view, "8");
    }

    @Override
    protected void loadPage(int page) {
        ServiceFactory.getMyWalletService().loadMyPaidResTextureList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MyPaidTextureListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MyPaidTextureListEntity> response) {
                        StolenLogin.checkLogin(response);
                        if (ResponseCodeMessages.isSuccessResponse(response)) {
                            MyPaidTextureListEntity entity = response.getData();
                            RxBus.getInstance().post(new FractionEvent(entity.getBalance())); // 更新商城我的麦豆数量
                            // Only an empty first page counts as empty. An empty later page still
                            // reaches loadMore.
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
                            // Non-success codes show the message ResponseCodeMessages gives for
                            // the response. Stream errors go to errorAction instead.
                            view.showError(ResponseCodeMessages.getErrorMessageFor(response));
                        }
                    }
                }, errorAction);
    }
}
