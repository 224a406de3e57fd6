/*
 * Fetches one map collection from the map service on an IO thread and handles the response on the
 * main thread. On code 10000 it builds a list whose first element is a header with the
 * collection's id, title, icon and description, followed by the converted map entries, and passes
 * the list to the view. Other codes show the server message, and a thrown error shows the
 * network-error view.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.vp.presenter.IResourceCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceCollectionsDetailView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapCollectDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MapCollectHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：资源集合的presenter
 */
public class ResourceCollectionsDetailPresenter implements IResourceCollectionsDetailPresenter {
    public static final String TAG = ResourceCollectionsDetailPresenter.class.getSimpleName();
    private IResourceCollectionsDetailView view;

    public ResourceCollectionsDetailPresenter(IResourceCollectionsDetailView view) {
        this.view = view;
    }


    @Override
    public void loadResourceCollectionsDetail(String collectionsId) {

        // Loading is shown before the request. In the code below it is hidden only when the
        // response code is 10000.
        view.showLoading();

        ServiceFactory.getMapService().loadMapCollectionsDetail(collectionsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((BaseResponse<MapCollectDetailEntity> response) -> {

            // 10000 is the only code treated as success here, and every other code goes to
            // showError with the server's message.
            if (response.getCode() == 10000) {
                view.hideLoading();

                MapCollectDetailEntity content = response.getData();
                // The list is untyped because it holds two kinds of element: the header at index 0
                // and the map entries after it.
                List mapEntities = new ArrayList<>();

                MapCollectHeaderEntity header = new MapCollectHeaderEntity();
                header.setId(content.getId());
                header.setTitle(content.getTitle());
                header.setIcon(content.getIcon());

                header.setDescription(content.getDescription());
                mapEntities.add(header);
                // The converted entries follow the header in the order that content.getList()
                // returns them.
                mapEntities.addAll(PayEntityConverter.convertMapEntities(content.getList()));

                view.refresh(mapEntities);
            } else {
                view.showError(response.getMessage());

            }
        }, throwable -> view.showNetError());

    }
}
