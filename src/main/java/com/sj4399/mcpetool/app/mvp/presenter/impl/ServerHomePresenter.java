/*
 * Loads the server list page by page on the io scheduler and hands the results to the view on the
 * main thread. The first page is prefixed with a ServerBannerEntity holding the carousel.
 * ServerHomeAdapter's header delegate recognizes that item by its type and shows it as the header
 * view.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.IServerPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ListPagePresenter;
import com.sj4399.mcpetool.app.vp.view.IServerHomeView;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerBannerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.ServerApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The server list: page 0 starts with the banners and replaces the list, later pages append.
 */
public class ServerHomePresenter extends ListPagePresenter<IServerHomeView> implements IServerPresenter {
    /**
     * Created once and reused for every page request.
     */
    private final ServerApi api = ApiFactory.createService(ServerApi.class);

    public ServerHomePresenter(IServerHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        api.getServerHome(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<ServerHomeEntity>>() {
                    @Override
                    protected void handleResult(BaseResponse<ServerHomeEntity> response) {
                        if (response.getCode() != 10000) {
                            view.showError(response.getMessage());
                            return;
                        }
                        ServerHomeEntity entity = response.getData();
                        // A fresh list is built for each answer, so the banner is only ever part
                        // of a page-0 list.
                        List<DisplayItem> list = new ArrayList<>();
                        if (page == 0) {
                            // Example: page 0 with 10 servers yields 11 items with the banner
                            // first; page 2 with 10 servers yields just those 10.
                            ServerBannerEntity banner = new ServerBannerEntity();
                            banner.setCarousel(entity.getCarousel());
                            list.add(banner);
                        }
                        list.addAll(entity.getList());
                        // The footer is set before the items are delivered and follows hasNext
                        // alone, whether or not the page held any servers.
                        if (entity.isHasNext()) {
                            view.showLoadMore();
                        } else {
                            view.showNoMore();
                        }
                        // Page 0 replaces the shown list and drops earlier pages; any other page
                        // is appended.
                        if (page == 0) {
                            view.refresh(list);
                        } else {
                            view.loadMore(list);
                        }
                    }
                }, errorAction);
    }
}
