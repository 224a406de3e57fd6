/*
 * Builds the skin home screen by zipping the home-data and category-list requests into one flat
 * list of display items. Both responses must carry code 10000; otherwise the combiner throws and
 * the failure reaches errorAction. The list is built on the io scheduler and delivered on the main
 * thread to SkinHomeSubscriber, which shows it in a single refresh.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISkinHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.SkinService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.PlaceholderItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.SkinBannerEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SkinHomePresenter extends ListPagePresenter<IResourceHomeView> implements ISkinHomePresenter {

    public SkinHomePresenter(IResourceHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(int currentpage) {
        // currentpage is not used; the home request below always asks for page 0.
        SkinService skinService = ServiceFactory.getSkinService();
        // zip waits until both requests have emitted and then calls the combiner once with the
        // pair. An error in either request ends the stream.
        Observable.zip(
                skinService.loadSkinHome(0),
                skinService.loadSkinCategories(),
                new Func2<BaseResponse<SkinHomeEntity>, BaseResponse<CategoryListEntity>, List<DisplayItem>>() {

                    @Override
                    public List<DisplayItem> call(BaseResponse<SkinHomeEntity> homeRes,
                            BaseResponse<CategoryListEntity> categoryRes) {
                        // Throwing inside the combiner turns a non-success code into an onError
                        // event that carries the server message.
                        if (homeRes.getCode() != 10000) {
                            throw new RuntimeException(homeRes.getMessage());
                        }
                        if (categoryRes.getCode() != 10000) {
                            throw new RuntimeException(categoryRes.getMessage());
                        }
                        SkinHomeEntity homeEntity = homeRes.getData();
                        // The item order is fixed: banner, category list, placeholder, newest
                        // header, newest skins, hot header, hot skins.
                        List<DisplayItem> items = new ArrayList<>();

                        // The carousel is wrapped in a SkinBannerEntity so it occupies one
                        // DisplayItem slot in the list.
                        SkinBannerEntity banner = new SkinBannerEntity();
                        banner.setCarousel(homeEntity.getCarousel());
                        items.add(banner);

                        items.add(categoryRes.getData());

                        items.add(new PlaceholderItem());

                        ResourceTitleHeaderEntity headerEntity;

                        headerEntity = new ResourceTitleHeaderEntity();
                        headerEntity.setTitle(
                                ResourceUtils.getString(R.string.title_skin_newest));
                        items.add(headerEntity);
                        List<SkinEntity> newest = homeEntity.getNewestSkinList();
                        // At most five newest skins are added. With 8 returned, subList(0, 5)
                        // keeps the first 5; with 3 returned, all 3 are added.
                        items.addAll(newest.size() > 5 ? newest.subList(0, 5) : newest);

                        headerEntity = new ResourceTitleHeaderEntity();
                        headerEntity.setTitle(
                                ResourceUtils.getString(R.string.title_skin_hot));
                        items.add(headerEntity);

                        // Hot skins are added without a cap. For example, 5 newest and 10 hot
                        // skins give 3 + 1 + 5 + 1 + 10 = 20 items.
                        items.addAll(homeEntity.getHotSkinList());
                        return items;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SkinHomeSubscriber(this), errorAction);

    }

}
