/*
 * Builds one combined list of recommended users and hot users by firing both service requests and
 * joining their replies with Observable.zip, which emits only after both have answered. The joined
 * list starts with the related users under their title header, followed by the hot users under
 * theirs. It goes to the view through refresh. A failure of either request, or an exception thrown
 * while the list is built, reaches the error action. That action passes it to
 * StolenLogin.handleLoginError and then shows the network error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchRelatedHotFragmentPresenter;
import com.sj4399.mcpetool.app.vp.view.ISearchRelatedHotView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.SearchHotListEntity;
import com.sj4399.mcpetool.data.source.entities.SearchRelatedListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SearchRelatedHotPresenter extends ListPagePresenter<ISearchRelatedHotView> implements ISearchRelatedHotFragmentPresenter {
    public SearchRelatedHotPresenter(ISearchRelatedHotView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {
        Observable.zip(
                ServiceFactory.getSearchService().getHotUserList(),
                ServiceFactory.getSearchService().getRelatedUserList(),
                new Func2<BaseResponse<SearchHotListEntity>, BaseResponse<SearchRelatedListEntity>, List<DisplayItem>>() {
                    @Override
                    public List<DisplayItem> call(BaseResponse<SearchHotListEntity> hotResponse, BaseResponse<SearchRelatedListEntity> relatedResponse) {
                        return buildList(hotResponse, relatedResponse);
                    }

                    public List<DisplayItem> buildList(BaseResponse<SearchHotListEntity> hotResponse, BaseResponse<SearchRelatedListEntity> relatedResponse) {
                        // Each response passes StolenLogin.checkLogin before its data is read.
                        // Anything thrown here ends the zip and goes to the error action below.
                        StolenLogin.checkLogin(hotResponse);
                        StolenLogin.checkLogin(relatedResponse);
                        List<DisplayItem> list = new ArrayList<>();

                        // A section appears only when its list has items, and its header goes in
                        // front of it. Example: 2 related users and 3 hot users give 7 items:
                        // header, 2 users, header, 3 users. Both empty gives an empty list, which
                        // still goes to refresh.
                        if (!relatedResponse.getData().getList().isEmpty()) {
                            ResourceTitleHeaderEntity entity = new ResourceTitleHeaderEntity();
                            entity.setTitle(ResourceUtils.getString(R.string.according_to_your_hobbies_recommend_friends));
                            list.add(entity);
                            list.addAll(relatedResponse.getData().getList());
                        }

                        if (!hotResponse.getData().getList().isEmpty()) {
                            ResourceTitleHeaderEntity entity = new ResourceTitleHeaderEntity();
                            entity.setTitle(ResourceUtils.getString(R.string.hot_user));
                            list.add(entity);
                            list.addAll(hotResponse.getData().getList());
                        }

                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<List<DisplayItem>>() {
                               @Override
                               protected void handleResult(List<DisplayItem> list) {
                                   view.refresh(list);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            public void handleError(Throwable e) {
                                // Login handling runs first. The network error is then shown for
                                // every failure, whether it is login-related or not.
                                StolenLogin.handleLoginError(view, e);
                                view.showNetError();
                            }
                        });
    }
}
