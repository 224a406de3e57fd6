/*
 * Presenter for the notice screen. loadData fetches notice tips and their count from the message
 * service. syncLetterData pulls the letter list from the fans service one page at a time and
 * stores each letter in SQLite, tagged with the signed-in user's id. When the pages run out or a
 * request fails, it calls the base class's loadNewData. loadPage, the paging override, reads those
 * stored letters back 20 at a time, newest first. pageIndex is the only state shared between the
 * recursive sync calls.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IMcNoticePresenter;
import com.sj4399.mcpetool.app.vp.view.IMcNoticeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntityColumns;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class McNoticePresenterImpl extends ListPagePresenter<IMcNoticeView> implements IMcNoticePresenter {

    /**
     * Used only when syncLetterData's request fails.
     */
    private final String logTag = "McNoticePresenterImplLog";
    /**
     * Server page requested by the next syncLetterData call. It grows by one while the server
     * reports more pages. It goes back to 0 when the sync finishes, gets a non-success code, or
     * fails, so the next sync starts from the first page.
     */
    private int pageIndex = 0;

    public McNoticePresenterImpl(IMcNoticeView view) {
        super(view);
    }

    @Override
    public void loadData() {
        // The request runs on the io scheduler, and both callbacks run on the main thread because
        // they touch the view.
        ServiceFactory.getMcMessageService().getNoticeTips().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<McMessageTipEntity>>() {
                    @Override
                    public void call(BaseResponse<McMessageTipEntity> response) {
                        // 20023: account signed in on another device
                        if (response.getCode() == 20023) {
                            // The session is ended before the message from the response is shown.
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(response.getMessage());
                        } else if (response.getCode() == 10000) {
                            McMessageTipEntity entity = response.getData();
                            // The amount goes to the view as the count, separately from the tip
                            // items shown below.
                            view.syncNoticeCount(entity.getAmount());
                            view.showView(entity.getTipItems());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void syncLetterData() {
        // Each call requests just the page in pageIndex; later pages come from the recursive call
        // further down.
        ServiceFactory.getFansService()
                .getFansLetterLis(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<LetterListEntity>>() {
                    @Override
                    public void call(BaseResponse<LetterListEntity> response) {
                        if (response.getCode() == 20023) {
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(response.getMessage());
                        } else if (response.getCode() == 10000) {
                            LetterListEntity letterListEntity = response.getData();
                            UserLetterEntity letterEntity = null;
                            // For each letter on this page, any stored rows for the same userId
                            // and the current account are deleted before the server copy is saved.
                            // This leaves one stored row per conversation partner per signed-in
                            // account.
                            for (Iterator<UserLetterEntity> iterator = letterListEntity.getList().iterator(); iterator.hasNext(); ) {
                                letterEntity = iterator.next();
                                // The current user's id is what scopes both the delete query and
                                // the saved row to this account.
                                UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
                                List<UserLetterEntity> userLetterEntity = SQLite.select().from(UserLetterEntity.class).where(UserLetterEntityColumns.userId.eq(letterEntity.getUserId())).and(UserLetterEntityColumns.fromId.eq(userInfo.getUserId())).queryList();
                                if (!userLetterEntity.isEmpty()) {
                                    for (UserLetterEntity dbLetterEntity : userLetterEntity) {
                                        dbLetterEntity.delete();
                                    }
                                }
                                // Setting fromId is what lets loadPage's fromId filter find this
                                // letter.
                                letterEntity.setFromId(userInfo.getUserId());
                                letterEntity.save();
                            }
                            // Paging happens by recursion, one request per call. For three server
                            // pages, the calls use pageIndex 0, 1 and 2, then reset to 0 and call
                            // loadNewData once.
                            if (letterListEntity.hasNext()) {
                                pageIndex++;
                                syncLetterData();
                            } else {
                                pageIndex = 0;
                                loadNewData();
                            }

                        } else {
                            // Any other code stops the sync without reloading the list.
                            pageIndex = 0;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, both counters are reset and the list is still reloaded from
                        // whatever letters are already stored.
                        pageIndex = 0;
                        currentPage = 0;
                        loadNewData();
                        Logger.error(logTag, throwable.getMessage());
                    }
                });
    }

    @Override
    protected void loadPage(int page) {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // Returns at most 20 rows starting at page*20, sorted by sendTime descending. For example,
        // page 2 reads rows 40 to 59 of this account's letters.
        List<UserLetterEntity> response = SQLite.select().from(UserLetterEntity.class).where(UserLetterEntityColumns.fromId.eq(userInfo.getUserId())).limit(20).offset(page * 20).orderBy(UserLetterEntityColumns.sendTime, false).queryList();
        // An empty first page shows the error text but still goes on to refresh the view with the
        // empty list.
        if (page == 0 && response.isEmpty()) {
            view.showError("没有内容");
        }
        // A full page of exactly 20 rows is taken as a sign that more may follow. If the total is
        // a multiple of 20, the next call returns an empty page.
        if (response.size() == 20) {
            view.showLoadMore();
        }
        List<DisplayItem> displayItems = new ArrayList<>();
        // Page 0 replaces the list; every later page is appended.
        if (page == 0) {
            displayItems.addAll(response);
            view.refresh(displayItems);
        } else {
            displayItems.addAll(response);
            view.loadMore(displayItems);
        }
        view.hideLoading();
    }
}
