/*
 * Loads pages of the newest maps, taken from the map home endpoint at the requested page, and
 * feeds them to a newest-map view. The response is handled on the main thread by a plain Action1
 * that forwards it, together with the captured page number, to handleResult; errors go to
 * errorAction. Page 0 refreshes the view and later pages are appended.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.presenter.IMapHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IMapNewestView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapNewestPresenter extends ListPagePresenter<IMapNewestView> implements IMapHomePresenter {

    public MapNewestPresenter(IMapNewestView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        Logger.debug("MapNewestPresenterImpl", "currentpage=" + page);
        ServiceFactory.getMapService().loadMapHome(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<MapHomeEntity>>() {
                    @Override
                    public void call(BaseResponse<MapHomeEntity> result) {
                        handleResult(result, page);
                    }
                }, errorAction);
    }

    /**
     * Receives the page from the caller rather than from a subscriber; only code 10000 updates the
     * list, and any other code shows the response message.
     */
    public void handleResult(BaseResponse<MapHomeEntity> result, int page) {
        if (result.getCode() == 10000) {
            MapHomeEntity mapHomeEntity = result.getData();
            // Loading is hidden only on the 10000 path; the error branch below leaves that to
            // showError.
            view.hideLoading();
            if (mapHomeEntity.isHasNext()) {
                view.showLoadMore();
            } else {
                view.showNoMore();
            }
            // the converted entities replace the original ones in the same list
            List payEntities = mapHomeEntity.getNewestMapList();
            // Conversion runs before clear so the converter still reads the raw items; clearing
            // first would hand it an empty list.
            List<MapEntity> currentEntities = PayEntityConverter.convertMapEntities(payEntities);
            payEntities.clear();
            // The raw List type allows the converted MapEntity objects to be put back into the
            // list the home entity holds.
            payEntities.addAll(currentEntities);
            if (page == 0) {
                view.refresh(payEntities);
            } else {
                view.loadMore(payEntities);
            }

            return;
        }
        view.showError(result.getMessage());
    }
}
