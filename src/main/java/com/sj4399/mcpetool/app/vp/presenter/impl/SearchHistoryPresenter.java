/*
 * Fetches the hot search keywords for one search tab and hands them to the view, as a first load
 * through loadHot or a refresh through syncHot. Both methods turn the tab index held in searchType
 * into a category id and send the same request on the io scheduler. The reply is handled on the
 * Android main thread. The two methods differ only in the view callback they reach: onLoadHot or
 * onSyncHot. Failures are only logged, so the view hears nothing when a request fails.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.ISearchHistoryPresenter;
import com.sj4399.mcpetool.app.vp.view.ISearchHistoryView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchHistoryPresenter implements ISearchHistoryPresenter {
    ISearchHistoryView view;
    /**
     * Tab index fixed at construction; every request from this presenter turns it into a category
     * id.
     */
    private int searchType;

    public SearchHistoryPresenter(ISearchHistoryView view, int searchType) {
        this.view = view;
        this.searchType = searchType;
    }

    /**
     * Table form of the switch in loadHot. Index 3 gives 8 and index 4 gives 4. Anything outside
     * 0..6, negatives included, gives 0, the same value the switch leaves in hotType when no case
     * matches.
     */
    private static int toHotType(int searchType) {
        int[] hotTypes = {1, 2, 3, 8, 4, 5, 6};
        return searchType >= 0 && searchType < hotTypes.length ? hotTypes[searchType] : 0;
    }

    @Override
    public void loadHot() {
        // Stays 0 when searchType has no case, and that 0 is still sent to the service.
        int hotType = 0;
        // Map the search tab index to the category id of the hot-keyword request
        switch (searchType) {
            case 0:
                hotType = 1;
                break;
            case 1:
                hotType = 2;
                break;
            case 2:
                hotType = 3;
                break;
            case 3:
                hotType = 8;
                break;
            case 4:
                hotType = 4;
                break;
            case 5:
                hotType = 5;
                break;
            case 6:
                hotType = 6;
                break;
            default:
                break;
        }

        ServiceFactory.getSearchService().getSearchHot(hotType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<StringListEntity>>() {
                    @Override
                    public void call(BaseResponse<StringListEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResponse<StringListEntity> response) {
                        // Only a response whose code is 10000 reaches the view. Any other code is
                        // dropped with no message, so the view keeps whatever keyword list it
                        // already showed.
                        if (response.getCode() == 10000) {
                            List<String> list = response.getData().getValues();
                            view.onLoadHot(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // syncHot logs under the same tag, so the log does not show which of the
                        // two methods failed.
                        Logger.error("SearchHistoryPresenterI", e.getMessage());
                    }
                });
    }

    @Override
    public void syncHot() {
        // Sends the same category id that loadHot maps searchType to. Here tab 3 requests 8.
        ServiceFactory.getSearchService().getSearchHot(toHotType(searchType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<StringListEntity>>() {
                    @Override
                    public void call(BaseResponse<StringListEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResponse<StringListEntity> response) {
                        if (response.getCode() == 10000) {
                            List<String> list = response.getData().getValues();
                            // Same success check as loadHot, but the list goes to onSyncHot, a
                            // separate callback from the first load.
                            view.onSyncHot(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        Logger.error("SearchHistoryPresenterI", e.getMessage());
                    }
                });
    }
}
