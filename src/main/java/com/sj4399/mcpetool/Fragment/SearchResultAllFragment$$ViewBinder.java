/*
 * Butter Knife binder for SearchResultAllFragment. bind finds three required views in source by id
 * and casts each into its fragment field; the quoted field name is used in the error message when
 * a view is missing. unbind sets the same three fields back to null.
 */
package com.sj4399.mcpetool.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SearchResultAllFragment$$ViewBinder<T extends SearchResultAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_search_no_result, "field 'mRlNoResult'");
        target.mRlNoResult = finder.castView(view, R.id.rl_search_no_result, "field 'mRlNoResult'");
        view = finder.findRequiredView(source, R.id.tv_search_no_result, "field 'mTvNoResult'");
        target.mTvNoResult = finder.castView(view, R.id.tv_search_no_result, "field 'mTvNoResult'");
        view = finder.findRequiredView(source, R.id.prl_list, "field 'mRefreshListView'");
        target.mRefreshListView = finder.castView(view, R.id.prl_list, "field 'mRefreshListView'");
    }

    @Override public void unbind(T target) {
        target.mRlNoResult = null;
        target.mTvNoResult = null;
        target.mRefreshListView = null;
    }
}
