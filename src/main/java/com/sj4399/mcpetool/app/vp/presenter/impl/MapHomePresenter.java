/*
 * Builds the map home screen as one flat list of display items from two requests, the home data at
 * page 0 and the category list, joined with Observable.zip so the list is built only after both
 * responses arrive. The zip function runs on the IO scheduler, checks both response codes and
 * assembles a banner, the categories, a placeholder and three titled sections. If either code
 * differs from 10000 it throws, which ends the stream in the inherited errorAction. On the main
 * thread the finished list replaces the view's contents and the view is told there is nothing more
 * to load.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IMapHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.MapService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapBannerEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;
import com.sj4399.mcpetool.data.source.entities.PlaceholderItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MapHomePresenter extends ListPagePresenter<IResourceHomeView> implements IMapHomePresenter {

    public MapHomePresenter(IResourceHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        MapService mapService = ServiceFactory.getMapService();
        // The page argument is not sent on; both requests are fixed, so every call rebuilds the
        // same home list.
        Observable.zip(mapService.loadMapHome(0), mapService.loadMapCategories(), new Func2<BaseResponse<MapHomeEntity>, BaseResponse<CategoryListEntity>, List<DisplayItem>>() {
            @Override
            public List<DisplayItem> call(BaseResponse<MapHomeEntity> mapHomeEntityBaseResponse, BaseResponse<CategoryListEntity> categoryListEntityBaseResponse) {
                return buildHomeItems(mapHomeEntityBaseResponse, categoryListEntityBaseResponse);
            }

            //map列表合并数据的一个处理
            private List<DisplayItem> buildHomeItems(BaseResponse<MapHomeEntity> mapHomeEntityBaseResponse, BaseResponse<CategoryListEntity> categoryListEntity) {


                int retCode = mapHomeEntityBaseResponse.getCode();
                // Both responses must carry code 10000; if either does not, control falls through
                // to the exception below.
                if (retCode == 10000 && categoryListEntity.getCode() == 10000) {
                    MapHomeEntity mapHomeEntity = mapHomeEntityBaseResponse.getData();
                    List<DisplayItem> displayItems = new ArrayList<>();
                    //banner数据
                    MapBannerEntity mapBannerEntity = new MapBannerEntity();
                    // The banner item wraps only the carousel taken from the home data.
                    mapBannerEntity.setCarousel(mapHomeEntity.getCarousel());
                    displayItems.add(mapBannerEntity);
                    //分类数据
                    CategoryListEntity categoriesEntity = categoryListEntity.getData();
                    displayItems.add(categoriesEntity);
                    //添加一个占位 item
                    PlaceholderItem placeholderItem = new PlaceholderItem();
                    // A PlaceholderItem is always added right after the categories, before any
                    // titled section.
                    displayItems.add(placeholderItem);

                    //"推荐" title
                    ResourceTitleHeaderEntity recommendHeader = new ResourceTitleHeaderEntity();
                    recommendHeader.setTitle(ResourceUtils.getString(R.string.title_map_recommend));
                    //地图推荐的数据
                    List<MapPayEntity> gameMapEntities = mapHomeEntity.getPayMapList();
                    // The recommend header and its items are added only when the pay map list is
                    // non-null and non-empty, so no empty recommend section appears. At most 3 are
                    // shown: with 7 pay maps, subList(0, 3) adds items 0 to 2; with 2, both are
                    // added.
                    if (gameMapEntities != null && gameMapEntities.size() > 0) {
                        displayItems.add(recommendHeader);
                        int gameSize = gameMapEntities.size();
                        displayItems.addAll(gameSize > 3 ? gameMapEntities.subList(0, 3) : gameMapEntities);
                    }

                    //"最新" title
                    ResourceTitleHeaderEntity newestHeader = new ResourceTitleHeaderEntity();
                    newestHeader.setTitle(ResourceUtils.getString(R.string.title_map_newest));
                    // Unlike the recommend section, the newest header is always added, even when
                    // the newest list is empty.
                    displayItems.add(newestHeader);
                    //最新的数据
                    List<MapEntity> newestEntities = PayEntityConverter.convertMapEntities(mapHomeEntity.getNewestMapList());
                    // Newest items are capped at 5 after conversion: 8 converted items give
                    // subList(0, 5), while 4 give all 4.
                    displayItems.addAll(newestEntities.size() > 5 ? newestEntities.subList(0, 5) : newestEntities);

                    //"最热" title
                    ResourceTitleHeaderEntity hotHeader = new ResourceTitleHeaderEntity();
                    hotHeader.setTitle(ResourceUtils.getString(R.string.title_map_hot));
                    displayItems.add(hotHeader);
                    //最热数据
                    List<MapEntity> hotEntities = PayEntityConverter.convertMapEntities(mapHomeEntity.getHotMapList());
                    // Hot items are added in full, with no cap.
                    displayItems.addAll(hotEntities);

                    return displayItems;
                }
                // The message comes from the home response even when only the category response
                // failed; an exception thrown inside the zip function ends the stream with
                // onError, which reaches errorAction.
                throw new RuntimeException(mapHomeEntityBaseResponse.getMessage());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<List<DisplayItem>>() {
                    @Override
                    protected void handleResult(List<DisplayItem> result) {
                        // showNoMore is called on every non-null result because the home list is
                        // built in one piece and never pages further.
                        if (result != null) {
                            view.hideLoading();
                            view.showNoMore();
                            view.refresh(result);
                        }
                    }
                }, errorAction);
    }
}
