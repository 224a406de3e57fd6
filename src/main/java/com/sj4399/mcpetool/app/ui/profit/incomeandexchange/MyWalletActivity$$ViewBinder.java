/*
 * Copies the five @Bind views of MyWalletActivity out of the inflated layout into the activity's
 * fields, and clears them again. bind looks up each id through the ButterKnife Finder and then
 * casts the view to the field's declared type. unbind nulls the same five fields so the activity
 * stops holding its views.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McSettingItem;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView does not hand back null for a missing id: it fails, naming the quoted
		// field. So a layout without text_currency_amount stops binding at this first lookup.
		view = finder.findRequiredView(source, R.id.text_currency_amount, "field 'mTextCurrencyAmount'");
		// castView converts the found view to the field's type, here TextView. It uses the same id
		// and description in its error.
		target.mTextCurrencyAmount = finder.castView(view, R.id.text_currency_amount, "field 'mTextCurrencyAmount'");
		view = finder.findRequiredView(source, R.id.widget_my_wallet_payments, "field 'mItemwidgetPayments'");
		target.mItemwidgetPayments = finder.castView(view, R.id.widget_my_wallet_payments, "field 'mItemwidgetPayments'");
		view = finder.findRequiredView(source, R.id.widget_my_wallet_unlock_res, "field 'mItemwidgetUnLockRes'");
		target.mItemwidgetUnLockRes = finder.castView(view, R.id.widget_my_wallet_unlock_res, "field 'mItemwidgetUnLockRes'");
		view = finder.findRequiredView(source, R.id.widget_my_wallet_paid_works, "field 'mItemwidgetPaidWorks'");
		target.mItemwidgetPaidWorks = finder.castView(view, R.id.widget_my_wallet_paid_works, "field 'mItemwidgetPaidWorks'");
		view = finder.findRequiredView(source, R.id.imageview_refresh, "field 'mImageViewRefresh'");
		target.mImageViewRefresh = finder.castView(view, R.id.imageview_refresh, "field 'mImageViewRefresh'");
	}

	@Override
	public void unbind(T target) {
		// This must list exactly the fields set in bind. A field bound above but left out here
		// would keep pointing at its view after unbind.
		target.mTextCurrencyAmount = null;
		target.mItemwidgetPayments = null;
		target.mItemwidgetUnLockRes = null;
		target.mItemwidgetPaidWorks = null;
		target.mImageViewRefresh = null;
	}
}
