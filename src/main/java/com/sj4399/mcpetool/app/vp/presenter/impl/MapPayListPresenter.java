/*
 * Loads pages of pay maps from the map service and shows them in a pay map list view. The request
 * runs on an IO thread and a PageSubscriber handles the response on the main thread, with failures
 * routed to the inherited errorAction. The list entity reaches the view unconverted. Page 0
 * refreshes the view and any later page is appended.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IMapPayListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapPayListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapPayListPresenter extends ListPagePresenter<IMapPayListView> implements IListPresenter {

    public MapPayListPresenter(IMapPayListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getMapService().loadPayMapList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<MapPayListEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<MapPayListEntity> result) {
                        // Only code 10000 is treated as a result; any other code shows the server
                        // message.
                        if (result.getCode() == 10000) {
                            MapPayListEntity mapPayListEntity = result.getData();
                            // An empty first page shows the filemanager_empty string, and the code
                            // still continues to set the footer and refresh the view with the
                            // empty entity.
                            if (page == 0 && mapPayListEntity.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }

                            // hasNext chooses between the load-more footer and the end-of-list
                            // footer.
                            if (mapPayListEntity.isHasNext()) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }

                            // The page number captured by the anonymous subscriber decides between
                            // replacing and appending.
                            if (page == 0) {
                                view.refresh(mapPayListEntity);
                            } else {
                                view.loadMore(mapPayListEntity);
                            }
                            return;
                        }

                        view.showError(result.getMessage());
                    }
                }, errorAction);
    }

}
