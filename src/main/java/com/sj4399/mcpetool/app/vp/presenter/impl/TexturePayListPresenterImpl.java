/*
 * Pages through the paid texture list and passes each page's whole response data to the view: page
 * 0 through refresh and later pages through loadMore. Unlike the other texture lists here, entries
 * reach the view without PayEntityConverter. The has-next flag picks the load-more or no-more
 * footer. A code other than 10000 shows the server message, and request errors go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITexturePayListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TexturePayListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TexturePayListPresenterImpl extends ListPagePresenter<ITexturePayListView> implements IListPresenter {

    public TexturePayListPresenterImpl(ITexturePayListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getTextureService()
                .getPayList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TexturePayListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<TexturePayListEntity> response) {
                        if (response.getCode() == 10000) {
                            TexturePayListEntity data = response.getData();
                            // An empty first page shows the fixed empty message, yet it still sets
                            // the footer and calls refresh with the empty data.
                            if (page == 0 && data.getList().isEmpty()) {
                                view.showError("没有内容");
                            }
                            if (data.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            if (page == 0) {
                                view.refresh(data);
                            } else {
                                view.loadMore(data);
                            }
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
