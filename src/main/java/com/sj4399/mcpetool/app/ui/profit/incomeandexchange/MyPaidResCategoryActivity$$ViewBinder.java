/*
 * Connects MyPaidResCategoryActivity's eight public view fields to views from its layout and later
 * releases them. bind looks up each resource ID in source through the Finder, requires the view to
 * exist, casts it to the field's type and assigns it to the target. unbind sets the same eight
 * fields back to null. The IDs and fields here have to match the @Bind annotations on the
 * activity, or the two fall out of step.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import butterknife.ButterKnife;

/**
 * Generic on T so the same binder serves MyPaidResCategoryActivity and any subclass of it.
 */
public class MyPaidResCategoryActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.profit.incomeandexchange.MyPaidResCategoryActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports an error when the ID is absent from source, and castView reports
    // one when the view is not of the field's type; the quoted field text names the field in those
    // errors.
    target.mCategoryRadioGroup = (android.widget.RadioGroup) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.radio_group_categories, "field 'mCategoryRadioGroup'"), com.sj4399.mcpetool.R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
    target.mMapTypeRadioButton = (android.widget.RadioButton) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.radio_btn_category_editor_choice, "field 'mMapTypeRadioButton'"), com.sj4399.mcpetool.R.id.radio_btn_category_editor_choice, "field 'mMapTypeRadioButton'");
    target.mTextureTypeRadioButton = (android.widget.RadioButton) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.radio_btn_category_hot, "field 'mTextureTypeRadioButton'"), com.sj4399.mcpetool.R.id.radio_btn_category_hot, "field 'mTextureTypeRadioButton'");
    target.mPager = (android.support.v4.view.ViewPager) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.common_pager, "field 'mPager'"), com.sj4399.mcpetool.R.id.common_pager, "field 'mPager'");
    target.mTextUnWithdrawals = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.text_my_paid_un_withdrawals, "field 'mTextUnWithdrawals'"), com.sj4399.mcpetool.R.id.text_my_paid_un_withdrawals, "field 'mTextUnWithdrawals'");
    target.mTextApplyWithdrwaals = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.text_my_paid_apply_withdrawals, "field 'mTextApplyWithdrwaals'"), com.sj4399.mcpetool.R.id.text_my_paid_apply_withdrawals, "field 'mTextApplyWithdrwaals'");
    target.mTextWithdrawalsAttention = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.text_my_paid_attention, "field 'mTextWithdrawalsAttention'"), com.sj4399.mcpetool.R.id.text_my_paid_attention, "field 'mTextWithdrawalsAttention'");
    target.mTextViewWithdrawalsRecord = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, com.sj4399.mcpetool.R.id.text_withdrawals_record, "field 'mTextViewWithdrawalsRecord'"), com.sj4399.mcpetool.R.id.text_withdrawals_record, "field 'mTextViewWithdrawalsRecord'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's hold on its views; after unbind these fields must
    // not be read until bind runs again.
    target.mCategoryRadioGroup = null;
    target.mMapTypeRadioButton = null;
    target.mTextureTypeRadioButton = null;
    target.mPager = null;
    target.mTextUnWithdrawals = null;
    target.mTextApplyWithdrwaals = null;
    target.mTextWithdrawalsAttention = null;
    target.mTextViewWithdrawalsRecord = null;
  }
}
