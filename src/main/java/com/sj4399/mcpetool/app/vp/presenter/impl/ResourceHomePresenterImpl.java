/*
 * Builds the texture home page as one flat list of display items from two requests, the first page
 * of home data and the category list. The two are zipped, so the list is built only after both
 * have arrived. The list runs: the categories, up to three recommended paid textures under a
 * header, a newest header with up to five entries, then a hot header with every hot entry. The
 * result reaches the view through the inherited PageSubscriber, and failures go to the inherited
 * errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IResourceHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.TextureService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureHomeEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ResourceHomePresenterImpl extends ListPagePresenter<IResourceHomeView> implements IResourceHomePresenter {

    public ResourceHomePresenterImpl(IResourceHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(int id) {
        TextureService textureService = ServiceFactory.getTextureService();
        // zip pairs the first emission of each stream. If either request errors, the combined
        // stream errors and the builder is never called.
        Observable.zip(textureService.getHomeData(0), textureService.getCategories(), new Func2<BaseResponse<TextureHomeEntity>, BaseResponse<CategoryListEntity>, List<DisplayItem>>() {
            @Override
            public List<DisplayItem> call(BaseResponse<TextureHomeEntity> homeEntityBaseResponse, BaseResponse<CategoryListEntity> categoryListEntityBaseResponse) {
                return buildDisplayItems(homeEntityBaseResponse, categoryListEntityBaseResponse);
            }

            // Runs as zip's combining function on the io scheduler, so an exception thrown here
            // travels down the stream to errorAction instead of escaping to the caller.
            private List<DisplayItem> buildDisplayItems(BaseResponse<TextureHomeEntity> homeEntityBaseResponse, BaseResponse<CategoryListEntity> categoryListEntityBaseResponse) {
                // Both response codes must be 10000. Any other code throws with the home
                // response's message, which reaches errorAction through the stream.
                if (homeEntityBaseResponse.getCode() == 10000 && categoryListEntityBaseResponse.getCode() == 10000) {
                    TextureHomeEntity textureHomeEntity = homeEntityBaseResponse.getData();
                    List<DisplayItem> itemList = new ArrayList<>();
                    // build categories
                    CategoryListEntity categoryList = categoryListEntityBaseResponse.getData();
                    // The whole CategoryListEntity is a single display item and always comes
                    // first.
                    itemList.add(categoryList);

                    // recommend
                    ResourceTitleHeaderEntity headerEntity = new ResourceTitleHeaderEntity();
                    headerEntity.setTitle(ResourceUtils.getString(R.string.title_texture_recommend));
                    List<TexturePayEntity> recommend = textureHomeEntity.payTextureList;
                    if (recommend != null && recommend.size() > 0) {
                        itemList.add(headerEntity);
                        // Six recommended items, for example, yield the header plus items 0 to 2;
                        // three or fewer are added as they are.
                        itemList.addAll(recommend.size() > 3 ? recommend.subList(0, 3) : recommend);
                    }

                    // newest
                    ResourceTitleHeaderEntity newestEntity = new ResourceTitleHeaderEntity();
                    newestEntity.setTitle(ResourceUtils.getString(R.string.title_texture_newest));
                    // Unlike recommend, the newest header is added even when the list is empty.
                    // The newest list is not null-checked, so a null list throws here and ends in
                    // errorAction.
                    itemList.add(newestEntity);
                    List<TextureEntity> newestList = textureHomeEntity.newest;
                    // Eight newest entries, for example, give entries 0 to 4; five or fewer are
                    // added as they are.
                    itemList.addAll(newestList.size() > 5 ? newestList.subList(0, 5) : newestList);

                    // hot
                    ResourceTitleHeaderEntity hotEntity = new ResourceTitleHeaderEntity();
                    hotEntity.setTitle(ResourceUtils.getString(R.string.title_texture_hot));
                    itemList.add(hotEntity);
                    // Hot entries are added with no cap.
                    itemList.addAll(textureHomeEntity.hot);
                    return itemList;
                } else {
                    throw new RuntimeException(homeEntityBaseResponse.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<List<DisplayItem>>() {
                    @Override
                    protected void handleResult(List<DisplayItem> displayItems) {
                        // A null list skips every view call. Otherwise showNoMore is called,
                        // because this page has no further pages to load.
                        if (displayItems != null) {
                            view.hideLoading();
                            view.showNoMore();
                            view.refresh(displayItems);
                        }
                    }
                }, errorAction);
    }
}
