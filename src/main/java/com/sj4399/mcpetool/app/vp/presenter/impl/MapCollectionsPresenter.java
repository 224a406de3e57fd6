/*
 * Loads one page of map collections from the map service and hands it to a collections view. The
 * request runs on an IO thread and the response is checked on the main thread by a PageSubscriber,
 * with failures going to the inherited errorAction. Unlike the category list, the entity reaches
 * the view as received, with no item conversion. Page 0 replaces the view's contents, and later
 * pages are appended.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapCollectonsView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapCollectionsPresenter extends ListPagePresenter<IMapCollectonsView> implements IListPresenter {

    public static final String TAG = MapCollectionsPresenter.class.getSimpleName();

    public MapCollectionsPresenter(IMapCollectonsView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getMapService().loadMapCollections(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MapCollectionsListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MapCollectionsListEntity> result) {
                        // Code 10000 is the only case that updates the list; any other code shows
                        // the server message.
                        if (result.getCode() == 10000) {
                            MapCollectionsListEntity collectionlist = result.getData();
                            // An empty first page shows the filemanager_empty string, yet
                            // processing continues, so the footer is set and the view is refreshed
                            // with the empty list too.
                            if (page == 0 && collectionlist.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }

                            // hasNext decides the footer: true offers loading more, false marks
                            // the end of the list.
                            if (collectionlist.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }

                            if (page == 0) {
                                view.refresh(collectionlist);
                            } else {
                                view.loadMore(collectionlist);
                            }
                            return;
                        }

                        view.showError(result.getMessage());
                    }
                }, errorAction);
    }
}
