/*
 * Binds the category screen's radio group, spinner and pager into the activity's public fields.
 * bind finds each view by resource id in the source, casts it to the field's type and assigns it.
 * unbind clears the same three fields.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceCategoryActivity$$ViewBinder<T extends ResourceCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming its target field, so a missing or wrongly typed view
   * reports which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
    target.mCategoryRadioGroup = finder.castView(view, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
    view = finder.findRequiredView(source, R.id.spinner_resource_top_menu, "field 'mCategorySpinner'");
    target.mCategorySpinner = finder.castView(view, R.id.spinner_resource_top_menu, "field 'mCategorySpinner'");
    view = finder.findRequiredView(source, R.id.common_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.common_pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.mCategoryRadioGroup = null;
    target.mCategorySpinner = null;
    target.mPager = null;
  }
}
