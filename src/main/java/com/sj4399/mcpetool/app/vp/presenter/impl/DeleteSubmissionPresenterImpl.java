/*
 * Adds deletion of a submitted resource to a paged list presenter, so its view must meet both the
 * refresh-and-more contract and the delete callbacks. delete sends the request on an IO thread and
 * reports the outcome on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IDeleteSubmissionPresenter;
import com.sj4399.mcpetool.app.vp.view.IDeleteSubmissionView;
import com.sj4399.mcpetool.app.vp.view.base.IRefreshAndMoreView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class DeleteSubmissionPresenterImpl<T extends IRefreshAndMoreView & IDeleteSubmissionView> extends ListPagePresenter<T> implements IDeleteSubmissionPresenter {

    public DeleteSubmissionPresenterImpl(T view) {
        super(view);
    }

    @Override
    public void delete(final int position, String resource_id, String resource_type) {
        ServiceFactory.getSubmissionService().deleteResource(resource_id, resource_type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
                // A response that isSuccessResponse rejects becomes a new Exception with a fixed
                // message, so onDeleteError handles both server refusals and transport failures.
                if (ResponseCodeMessages.isSuccessResponse(result)) {
                    view.onDeleteSuccess(position);
                } else {
                    view.onDeleteError(new Exception("删除失败"));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.onDeleteError(throwable);
            }
        });
    }
}
