/*
 * Shows loading, fetches one server through ServerApi, and then switches the view to the server,
 * the empty state or the error state.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.mcpetool.app.mvp.presenter.ServerDetailPresenter;
import com.sj4399.mcpetool.app.mvp.view.ServerDetailView;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.ServerApi;

import rx.functions.Action1;

/**
 * Loads a server by id; a refused id shows the empty state, a failed request the error state.
 */
public class ServerDetailPresenterImpl implements ServerDetailPresenter {
    private final ServerDetailView<ServerEntity> view;
    /**
     * One ServerApi instance per presenter, reused by every loadServerDetail call.
     */
    private final ServerApi api = ApiFactory.createService(ServerApi.class);

    public ServerDetailPresenterImpl(ServerDetailView<ServerEntity> view) {
        this.view = view;
    }

    @Override
    public void loadServerDetail(String serverId) {
        // Set before subscribing so the loading state covers the whole request; each callback
        // below clears it first, so no outcome leaves it on.
        view.setLoading(true);
        api.getServerDetail(serverId)
                .compose(RxTransformers.<BaseResponse<ServerEntity>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<ServerEntity>>() {
                    @Override
                    public void call(BaseResponse<ServerEntity> response) {
                        view.setLoading(false);
                        // Only code 10000 shows the data; any other code calls setEmptyState(true)
                        // and ignores whatever data came with it.
                        if (response.getCode() == 10000) {
                            view.showServer(response.getData());
                        } else {
                            view.setEmptyState(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.setLoading(false);
                        view.setErrorState(true);
                    }
                });
    }
}
