/*
 * Pages through the newest textures using the home-data endpoint, which takes the page number, and
 * hands each page's newest list to the view. A page-0 result replaces the view's content and later
 * pages are appended. The has-next flag picks the footer. The newest entries are converted by
 * PayEntityConverter in place, so the view gets the same list object the response carried.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureNewestListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextureNewestListPresenterImpl extends ListPagePresenter<ITextureNewestListView> implements IListPresenter {
    public TextureNewestListPresenterImpl(ITextureNewestListView view) {
        super(view);
    }

    /**
     * page is final so the subscriber can compare it with 0. This is the same endpoint the home
     * presenter calls with page 0.
     */
    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getTextureService()
                .getHomeData(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureHomeEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<TextureHomeEntity> response) {
                        if (response.getCode() == 10000) {
                            TextureHomeEntity data = response.getData();
                            // StringUtils.isEmpty is called with the newest list. An empty first
                            // page shows the filemanager_empty string but still goes on to set the
                            // footer and refresh the view.
                            if (page == 0 && StringUtils.isEmpty(data.newest)) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (data.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // newResults must be a separate list from data.newest, because
                            // clear() runs before addAll. The converted entries go back into the
                            // same list object that refresh and loadMore receive.
                            List<TextureEntity> newResults = PayEntityConverter.convertTextureEntities(data.newest);
                            data.newest.clear();
                            data.newest.addAll(newResults);

                            if (page == 0) {
                                view.refresh(data.newest);
                            } else {
                                view.loadMore(data.newest);
                            }
                        } else {
                            // A code other than 10000 shows the server message; transport errors
                            // go to the inherited errorAction.
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
