/*
 * Reports completion of a daily task of the given type to the daily task service and only logs the
 * reply. No view is attached, so callers get no feedback. The request runs on an io thread and the
 * callbacks on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IDailyTaskFinishPresenter;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DailyTaskFinishPresenter implements IDailyTaskFinishPresenter {
    /**
     * taskType goes to the service unchanged; nothing here checks its range.
     */
    @Override public void getDailyTaskFinish(int taskType) {
        ServiceFactory.getDailyTaskService()
            .getDailyTaskFinish(taskType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<BaseResponse>() {
                @Override public void call(BaseResponse rsp) {
                    // Code 10000 is logged at debug level with the server message, and any other
                    // code at error level.
                    if (rsp.getCode() == 10000) {
                        Logger.debug("DailyTaskFinishPresenterImpl", rsp.getMessage());
                    } else {
                        Logger.error("DailyTaskFinishPresenterImpl", rsp.getMessage());
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    Logger.error("DailyTaskFinishPresenterImpl", throwable.getMessage());
                }
            });
    }
}
