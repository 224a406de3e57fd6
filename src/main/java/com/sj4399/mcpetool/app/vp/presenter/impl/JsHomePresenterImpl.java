/*
 * Builds the one-page script home screen by joining the home feed and the category list into one
 * ordered list of display items. The categories come first, then a titled section of at most five
 * newest scripts, then a titled section of every hot script. Observable.zip waits for both
 * requests and runs the combiner once. A bad code in either response throws, and zip sends that to
 * errorAction. The page argument is not used: the request always asks for page 0, and the view is
 * always told there is no more.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IJsHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.JsService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class JsHomePresenterImpl extends ListPagePresenter<IResourceHomeView> implements IJsHomePresenter {

    public JsHomePresenterImpl(IResourceHomeView view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        JsService service = ServiceFactory.getJsService();
        // zip pairs the first item from each source; if either source errors, the joined stream
        // errors and no list is built.
        Observable.zip(service.loadJsHome(0), service.loadJsCategories(), new Func2<BaseResponse<JsHomeEntity>, BaseResponse<CategoryListEntity>, List<DisplayItem>>() {

            public List<DisplayItem> call(BaseResponse<JsHomeEntity> httpResultListBaseResponse, BaseResponse<CategoryListEntity> categoryListBaseResponse) {
                // Both responses' codes are checked, each throwing with its own message.
                if (httpResultListBaseResponse.getCode() != 10000) {
                    throw new RuntimeException(httpResultListBaseResponse.getMessage());
                }
                if (categoryListBaseResponse.getCode() != 10000) {
                    throw new RuntimeException(categoryListBaseResponse.getMessage());
                }
                JsHomeEntity homeEntity = httpResultListBaseResponse.getData();
                List<DisplayItem> items = new ArrayList<>();
                //分类
                items.add(categoryListBaseResponse.getData());

                //最新
                ResourceTitleHeaderEntity newestHeader = new ResourceTitleHeaderEntity();
                newestHeader.setTitle(ResourceUtils.getString(R.string.title_js_newest));
                items.add(newestHeader);
                List<JsNormalEntity> newestList = homeEntity.getNewJsList();
                // For example, 8 newest entries become subList(0, 5), which keeps indices 0 to 4,
                // while 3 entries pass through unchanged. subList is a view backed by the original
                // list.
                newestList = newestList.size() > 5 ? newestList.subList(0, 5) : newestList;
                items.addAll(newestList);

                //最热
                ResourceTitleHeaderEntity hotestHeader = new ResourceTitleHeaderEntity();
                hotestHeader.setTitle(ResourceUtils.getString(R.string.title_js_hot));
                items.add(hotestHeader);
                // The hot list is added whole, with no cap.
                items.addAll(homeEntity.getHotJsList());
                return items;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<List<DisplayItem>>() {
                    @Override
                    protected void handleResult(List<DisplayItem> displayItems) {
                        // When a list arrives, the footer is set to no-more because this screen
                        // has only one page, and the view's content is replaced.
                        if (displayItems != null) {
                            view.hideLoading();
                            view.showNoMore();
                            view.refresh(displayItems);
                        }
                    }
                }, errorAction);
    }

}
