/*
 * Loads pages of daily tasks and checks whether a daily-task exchange is available, reporting both
 * to an IDailyTaskListView. Each page request runs on the io scheduler and is handled on the
 * Android main thread. Results go through a PageSubscriber from the ListPagePresenter base, and
 * stream errors go to the inherited errorAction. Page 0 replaces the list and any later page is
 * appended. The exchange check is a separate one-shot request that hands the view a boolean.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IDailyTaskPresenter;
import com.sj4399.mcpetool.app.vp.view.IDailyTaskListView;
import com.sj4399.mcpetool.common.McConstants;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DailyTaskItemEntity;
import com.sj4399.mcpetool.data.source.entities.DailyTaskListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DailyTaskPresenterImpl extends ListPagePresenter<IDailyTaskListView> implements IDailyTaskPresenter {


    public DailyTaskPresenterImpl(IDailyTaskListView view) {
        super(view);
    }

    @Override
    protected void loadPage(final int page) {

        ServiceFactory.getDailyTaskService().getDailyTaskList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PageSubscriber<BaseResponse<DailyTaskListEntity>>() {
                            @Override
                            protected void handleResult(BaseResponse<DailyTaskListEntity> testBaseResponse) {
                                // For code 20023 the local login session is ended first, then the
                                // server's message is shown through showSignOtherDevice. No footer
                                // or list update happens in this branch.
                                if (testBaseResponse.getCode() == 20023) {
                                    LoginSdkManager.getInstance().doLogout();
                                    view.showSignOtherDevice(testBaseResponse.getMessage());
                                } else if (testBaseResponse.getCode() == 10000) {
                                    DailyTaskListEntity dailyTaskEntity = testBaseResponse.getData();
                                    // An empty first page shows an error message but does not
                                    // return. The footer is still set, and refresh is then called
                                    // with an empty list.
                                    if (page == 0) {
                                        if (dailyTaskEntity.getList().size() == 0) {
                                            view.showError("没有内容");
                                        }
                                    }
                                    // The footer follows the server's hasNext flag even when the
                                    // filtering below removes every item of this page.
                                    if (dailyTaskEntity.isHasNext()) {
                                        view.showLoadMore();
                                    } else {
                                        view.showNoMore();
                                    }

                                    // 只显示支持的任务
                                    List<DisplayItem> items = new ArrayList<>();
                                    // Items whose id is not in SHOWN_TASK_IDS are dropped. For
                                    // example, a page with ids 1, 2 and 3 where only 2 is listed
                                    // yields a single row. The view receives the filtered list,
                                    // not the raw one.
                                    for (DailyTaskItemEntity item : dailyTaskEntity.getList()) {
                                        if (McConstants.DailyTask.SHOWN_TASK_IDS.contains(item.getId())) {
                                            items.add(item);
                                        }
                                    }
                                    // Page 0 replaces the view's rows; any other page number
                                    // appends to them.
                                    if (page == 0) {
                                        view.refresh(items);
                                    } else {
                                        view.loadMore(items);
                                    }

                                } else {
                                    // Any code other than 20023 or 10000 shows the server's
                                    // message as an error.
                                    view.showError(testBaseResponse.getMessage());
                                }
                            }
                        }, errorAction);

    }

    @Override
    public void getDailyTaskExchangeStatus(final int exchangeId) {
        // exchangeId is sent unchanged. The view gets true only when the response code is 10000
        // and false for every other code.
        ServiceFactory.getDailyTaskService().getDailyTaskExchange(exchangeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        //挤号验证
                        StolenLogin.checkLogin(response);
                        // StolenLogin.checkLogin runs before the code test, so it sees the
                        // response even when the result is then reported as false.
                        if (response.getCode() == 10000) {
                            view.getExchangeStatus(true);
                        } else {
                            view.getExchangeStatus(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are passed with the view to StolenLogin.handleLoginError and then
                        // logged. getExchangeStatus is not called on this path, so the view
                        // receives no result for a failed request.
                        StolenLogin.handleLoginError(view, throwable);
                        Logger.error("DailyTaskPresenterImpl", throwable.getMessage());
                    }
                });

    }

}
