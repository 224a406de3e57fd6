/*
 * Pages through MapListEntity search results for a keyword and a game version, sending each page
 * to an IMapListView. The setters store the two query values that loadPage reads when it builds
 * the request. On a 10000 reply the footer follows hasNext, and the items pass through
 * PayEntityConverter before the view sees them. Page 0 replaces the list and later pages append.
 * Other codes show the server's message, and failures go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchResourcePresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchMapPresenter extends ListPagePresenter<IMapListView> implements ISearchResourcePresenter {
    private String keyword;
    private String gameVersion;

    public SearchMapPresenter(IMapListView view) {
        super(view);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setGameVersion(String tagId) {
        // Stores the tag id as the game version; it is sent as the second request argument.
        this.gameVersion = tagId;
    }

    @Override
    protected void loadPage(final int page) {
        // The request runs on the io scheduler, and the reply is handled on the Android main
        // thread, where the view is updated.
        ServiceFactory.getSearchService().loadSearchMap(keyword,gameVersion, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<MapListEntity>>() {
                    @Override
                    public void call(BaseResponse<MapListEntity> response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<MapListEntity> response) {
                        if (response.getCode() == 10000) {
                            view.hideLoading();
                            MapListEntity entity = response.getData();
                            // The empty check runs before conversion, on the list as the server
                            // sent it. An empty first page shows the empty-state text, then still
                            // sets the footer and calls refresh.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // The converter's result replaces the entity's list, and the old list
                            // is cleared first. The entity handed to the view therefore carries
                            // the list the converter returned.
                            List<MapEntity> list = PayEntityConverter.convertMapEntities(entity.getList());
                            entity.getList().clear();
                            entity.setList(list);
                            // Page 0 replaces what the view shows; any later page is appended to
                            // it.
                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }
                        } else {
                            // On a non-10000 code the loading indicator is not hidden here; only
                            // the server's message is shown.
                            view.showError(response.getMessage());
                        }
                    }
                }, errorAction);
    }
}
