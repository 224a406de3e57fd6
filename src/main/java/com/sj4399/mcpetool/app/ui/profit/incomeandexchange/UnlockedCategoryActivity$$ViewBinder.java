/*
 * Fills UnlockedCategoryActivity's five @Bind fields from the given source: the category radio
 * group, its two radio buttons, the pager and the unlock-record text. unbind nulls the same
 * fields. Each lookup fails with its quoted field name if the id is absent.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class UnlockedCategoryActivity$$ViewBinder<T extends UnlockedCategoryActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
		target.mCategoryRadioGroup = finder.castView(view, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
		// Id names and field names differ here. mMapTypeRadioButton receives whatever view carries
		// radio_btn_category_editor_choice, and the activity later labels it with the map title.
		view = finder.findRequiredView(source, R.id.radio_btn_category_editor_choice, "field 'mMapTypeRadioButton'");
		target.mMapTypeRadioButton = finder.castView(view, R.id.radio_btn_category_editor_choice, "field 'mMapTypeRadioButton'");
		view = finder.findRequiredView(source, R.id.radio_btn_category_hot, "field 'mTextureTypeRadioButton'");
		target.mTextureTypeRadioButton = finder.castView(view, R.id.radio_btn_category_hot, "field 'mTextureTypeRadioButton'");
		view = finder.findRequiredView(source, R.id.common_pager, "field 'mPager'");
		target.mPager = finder.castView(view, R.id.common_pager, "field 'mPager'");
		view = finder.findRequiredView(source, R.id.text_unlock_record, "field 'mTextViewUnlockRecord'");
		target.mTextViewUnlockRecord = finder.castView(view, R.id.text_unlock_record, "field 'mTextViewUnlockRecord'");
	}

	@Override
	public void unbind(T target) {
		// Keep this list in step with bind, one null per field bound above.
		target.mCategoryRadioGroup = null;
		target.mMapTypeRadioButton = null;
		target.mTextureTypeRadioButton = null;
		target.mPager = null;
		target.mTextViewUnlockRecord = null;
	}
}
