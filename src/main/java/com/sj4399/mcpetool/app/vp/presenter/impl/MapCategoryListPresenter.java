/*
 * Loads one page of maps for a category, optionally narrowed by the inherited keyword, and pushes
 * it to a map list view. loadPage queries the map service on an IO thread and handles the response
 * on the Android main thread inside a PageSubscriber, while failures go to the inherited
 * errorAction. Page 0 replaces the view's contents through refresh, and any later page is appended
 * through loadMore.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.presenter.IMapListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapCategoryListPresenter extends ResourceCategoryPresenter<IMapListView> implements IMapListPresenter {

    /**
     * @param view     具体的视图View
     * @param category 分类ID
     */
    public MapCategoryListPresenter(IMapListView view, String category) {
        super(view, category);
    }

    @Override
    protected void loadPage(final int page) {
        // category and keyword are fields inherited from ResourceCategoryPresenter; the
        // constructor passes category up to it.
        ServiceFactory.getMapService().loadMapsByCategory(category, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MapListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MapListEntity> result) {
                        // Only a response with code 10000 is rendered; any other code shows the
                        // response message instead.
                        if (result.getCode() == 10000) {
                            MapListEntity entity = result.getData();
                            // An empty first page shows the fixed empty-content message, but the
                            // code still goes on to set the footer state and refresh the view with
                            // the empty list.
                            if (page == 0 && entity.getList().isEmpty()) {
                                view.showError("没有内容");
                            }

                            if (entity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }
                            // The raw list items are converted into MapEntity objects and the
                            // converted list is stored back on the entity, so the view only
                            // receives converted items.
                            List<MapEntity> currentEntities = PayEntityConverter.convertMapEntities(entity.getList());
                            entity.getList().clear();
                            entity.setList(currentEntities);

                            if (page == 0) {
                                view.refresh(entity);
                            } else {
                                view.loadMore(entity);
                            }

                            return;
                        }
                        view.showError(result.getMessage());
                    }
                }, errorAction);
    }
}
