/*
 * Loads the recommended textures for a keyword into the recommend list view, with its own error
 * handler in place of the inherited errorAction. The request takes no page number, so every load
 * asks for the same list; page only decides between refresh and loadMore. An empty first page, or
 * a code other than 10000, switches the view to its empty state with a message. Otherwise the
 * empty state is cleared, the footer is set and the converted entries are shown.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.PayEntityConverter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IJsListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureRecommendListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.LoginOtherDeviceException;
import com.sj4399.mcpetool.exception.StolenLogin;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TextureRecommendListPresenterImpl extends ResourceCategoryBasePresenter<ITextureRecommendListView> implements IJsListPresenter {

    public TextureRecommendListPresenterImpl(ITextureRecommendListView view, String keyWord) {
        super(view, keyWord);
    }

    @Override
    protected void loadPage(final int page) {
        // getRecommendList receives only the keyword; the page number is read later just to pick
        // refresh or loadMore.
        ServiceFactory.getTextureService()
                .getRecommendList(this.keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<BaseResponse<TextureListEntity>>() {
                               @Override
                               protected void handleResult(BaseResponse<TextureListEntity> response) {
                                   if (response.getCode() == 10000) {
                                       TextureListEntity contents = response.getData();

                                       // Unlike the other list presenters, an empty first page
                                       // stops here: no footer is set and the view is not
                                       // refreshed. An empty later page still takes the else
                                       // branch and appends nothing.
                                       if (page == 0 && contents.getList().isEmpty()) {
                                           view.showEmptyView(true, ResourceUtils.getString(R.string.no_recommend_texture));
                                       } else {
                                           // Showing data clears any empty view left over from an
                                           // earlier empty or failed load.
                                           view.showEmptyView(false, "");
                                           if (contents.isHasNext()) {
                                               view.showLoadMore();
                                           } else {
                                               view.showNoMore();
                                           }

                                           // Entries are converted into a new list before the old
                                           // one is cleared, and the entity then holds the
                                           // converted list.
                                           List<TextureEntity> newResults = PayEntityConverter.convertTextureEntities(contents.getList());
                                           contents.getList().clear();
                                           contents.setList(newResults);

                                           if (page == 0) {
                                               view.refresh(contents);
                                           } else {
                                               view.loadMore(contents);
                                           }
                                       }
                                   } else {
                                       // A code other than 10000 puts the server message in the
                                       // empty view, whatever the page.
                                       view.showEmptyView(true, response.getMessage());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if (e instanceof LoginOtherDeviceException) {
                                    StolenLogin.handleLoginError(view, (LoginOtherDeviceException) e);
                                } else {
                                    // On the first page, loading is hidden and the empty view
                                    // shows a fixed message. On a later page, currentPage is
                                    // stepped back by one and the view shows its load-more error;
                                    // for example, a failure while currentPage is 2 leaves it at
                                    // 1.
                                    if (currentPage == 0) {
                                        view.hideLoading();
                                        view.showEmptyView(true, "出错了");
                                    } else {
                                        currentPage--;
                                        view.showLoadMoreError("");
                                    }
                                }
                            }
                        });
    }
}
