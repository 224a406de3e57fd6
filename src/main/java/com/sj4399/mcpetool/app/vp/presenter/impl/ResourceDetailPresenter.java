/*
 * Loads one map's detail from the map service and hands it to a detail view typed for
 * ResourceEntity. The response is delivered on the main thread to handleDetailResult and any error
 * to handleError, both through plain Action1 callbacks rather than the page-based subscribers the
 * list presenters use.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceDetailPresenter extends ResourceDetailPresenterImpl2<ResourceEntity> {

    /**
     * 构造器
     *
     * @param view 详情view
     */
    public ResourceDetailPresenter(IResourceDetaiView<ResourceEntity> view) {
        super(view);
    }

    @Override
    public void loadResouceDetail(String resourceId) {
        // resourceId is passed unchanged to loadMapDetail.
        ServiceFactory.getMapService().loadMapDetail(resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<MapEntity>>() {
                    @Override
                    public void call(BaseResponse<MapEntity> result) {
                        handleDetailResult(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    public void handleDetailResult(BaseResponse<MapEntity> result) {
        // Only code 10000 reaches the view; any other code leaves the view as it was, with no
        // message.
        if (result.getCode() == 10000) {
            MapEntity mapDetailEntity = result.getData();
            view.setDetailData(mapDetailEntity);
        }
    }

    public void handleError(Throwable t) {
        // Errors are only logged at debug level under a fixed tag and the view is not told;
        // getMessage may return null for some throwables.
        Logger.debug("MapDetailPresenterImpl", t.getMessage());
    }
}
