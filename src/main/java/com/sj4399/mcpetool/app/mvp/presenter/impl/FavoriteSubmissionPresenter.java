/*
 * Reuses the loading, section parsing and empty-state handling of
 * PersonSubmissionPresenter.loadData for a user's favorites; only the request is different.
 */
package com.sj4399.mcpetool.app.mvp.presenter.impl;

import com.sj4399.mcpetool.app.mvp.view.SubmissionListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * A user's favorites (user/favorite/home), in the same three sections as the submissions.
 */
public class FavoriteSubmissionPresenter extends PersonSubmissionPresenter {

    public FavoriteSubmissionPresenter(SubmissionListView view) {
        super(view);
    }

    /**
     * Replaces the submissions request; loadData then reads the same map, skin and js keys from
     * this answer.
     */
    @Override
    protected Observable<BaseResponse<Object>> request(String userId) {
        return ServiceFactory.getFavoriteService().getAllFavorite(userId);
    }
}
