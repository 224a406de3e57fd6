/*
 * Turns a successful news home response into one flat list for the view: a banner made from the
 * carousel, a header titled from a string resource, the news items, a second header, then the
 * strategy items. It is created as an inner page subscriber of a NewsHomePresenter through
 * presenter.super(), and it reaches the view through the same presenter it keeps in its field.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.view.INewsHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsBannerEntity;
import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

class NewsHomeSubscriber extends ListPagePresenter<INewsHomeView>.PageSubscriber<BaseResponse<NewsHomeEntity>> {

    final NewsHomePresenter presenter;

    NewsHomeSubscriber(NewsHomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void handleResult(BaseResponse<NewsHomeEntity> response) {
        // Only code 10000 counts as success; any other code shows the response message as an error
        // and builds no list.
        if (response.getCode() == 10000) {
            NewsHomeEntity data = response.getData();
            List<DisplayItem> displayList = new ArrayList<>();
            NewsBannerEntity banner = new NewsBannerEntity();
            banner.setCarousel(data.getCarousel());
            displayList.add(banner);
            ResourceTitleHeaderEntity title1 = new ResourceTitleHeaderEntity();
            title1.setTitle(ResourceUtils.getString(R.string.news_information));
            displayList.add(title1);
            displayList.addAll(data.getNews());
            ResourceTitleHeaderEntity title2 = new ResourceTitleHeaderEntity();
            title2.setTitle(ResourceUtils.getString(R.string.news_stragy));
            displayList.add(title2);
            displayList.addAll(data.getStrategy());

            // The whole home page arrives in one response, so loading is hidden and the no-more
            // footer is shown straight after the list is displayed.
            presenter.view.showNews(displayList);
            presenter.view.hideLoading();
            presenter.view.showNoMore();
        } else {
            presenter.view.showError(response.getMessage());
        }
    }
}
