/*
 * Downloads a news page from a URL the caller supplies and passes the body text to the view; any
 * request failure shows the network error instead.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.mcpetool.app.mvp.presenter.NewsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.INewsDetailView;
import com.sj4399.mcpetool.data.service.ApiFactory;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;
import rx.functions.Action1;

/**
 * Fetches the news page as text and hands its HTML to the view.
 */
public class NewsDetailPresenterImpl implements NewsDetailPresenter {

    interface PageApi {
        @GET
        Observable<String> getPage(@Url String url);
    }

    private final INewsDetailView view;
    private final PageApi api = ApiFactory.createPlainServiceForUrl(PageApi.class, "http://api.example/", "utf-8");

    public NewsDetailPresenterImpl(INewsDetailView view) {
        this.view = view;
    }

    @Override
    public void requestNewsDetail(String url) {
        api.getPage(url)
                .compose(RxTransformers.<String>applyIoToMain())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String html) {
                        // Loading is hidden before the HTML is handed over, so the page takes the
                        // place of the indicator.
                        view.hideLoading();
                        view.showNewsDetail(html);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetError();
                    }
                });
    }
}
