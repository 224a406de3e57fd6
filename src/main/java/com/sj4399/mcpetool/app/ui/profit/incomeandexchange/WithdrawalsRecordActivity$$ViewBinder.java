/*
 * Binds the contact TextView of the withdrawals record screen. bind finds the required view by id
 * and stores it in mTextContact; ButterKnife fails if the view is missing. unbind clears the field
 * so the activity no longer holds the view.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class WithdrawalsRecordActivity$$ViewBinder<T extends WithdrawalsRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTextContact = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_withdrawals_contact, "field 'mTextContact'"), R.id.text_withdrawals_contact, "field 'mTextContact'");
    }

    @Override
    public void unbind(T target) {
        target.mTextContact = null;
    }
}
