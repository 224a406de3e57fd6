/*
 * Binds the views of the user's asset detail screen: the exchange-ratio text, the exchange-center
 * list, the balance text, the history button, and the refresh image with its surrounding layout.
 * unbind nulls the same six fields in the same order.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class UserAssetsDetailActivity$$ViewBinder<T extends UserAssetsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field names and ids do not match here: the ratio text sits on an exchange-center
        // description id. When the layout changes, it is these ids, not the field names, that must
        // stay in step.
        view = finder.findRequiredView(source, R.id.text_assets_detial_exchage_center_desc, "field 'mExchangeRatioText'");
        target.mExchangeRatioText = finder.castView(view, R.id.text_assets_detial_exchage_center_desc, "field 'mExchangeRatioText'");
        view = finder.findRequiredView(source, R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.llistview_assets_detial_exchage_center, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.text_assets_detail_money, "field 'mUserHaveCurrencyText'");
        target.mUserHaveCurrencyText = finder.castView(view, R.id.text_assets_detail_money, "field 'mUserHaveCurrencyText'");
        view = finder.findRequiredView(source, R.id.text_assets_detail_history, "field 'mHistoryBtn'");
        target.mHistoryBtn = finder.castView(view, R.id.text_assets_detail_history, "field 'mHistoryBtn'");
        // The refresh image and the refresh layout are two separate ids, and the layout must
        // contain both of them.
        view = finder.findRequiredView(source, R.id.img_user_assets_refresh, "field 'mRefreshImage'");
        target.mRefreshImage = finder.castView(view, R.id.img_user_assets_refresh, "field 'mRefreshImage'");
        view = finder.findRequiredView(source, R.id.llayout_user_assets_refresh, "field 'mRefreshZhubiLayout'");
        target.mRefreshZhubiLayout = finder.castView(view, R.id.llayout_user_assets_refresh, "field 'mRefreshZhubiLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mExchangeRatioText = null;
        target.mListView = null;
        target.mUserHaveCurrencyText = null;
        target.mHistoryBtn = null;
        target.mRefreshImage = null;
        target.mRefreshZhubiLayout = null;
    }
}
