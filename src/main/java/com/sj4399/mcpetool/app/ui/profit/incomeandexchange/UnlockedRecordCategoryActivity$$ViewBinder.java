/*
 * Binds UnlockedRecordCategoryActivity's tab strip and view pager from the source by id, failing
 * with the quoted field name if either is missing. unbind nulls both fields.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

public class UnlockedRecordCategoryActivity$$ViewBinder<T extends UnlockedRecordCategoryActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tabs_submission_list, "field 'mTablayout'");
		target.mTablayout = finder.castView(view, R.id.tabs_submission_list, "field 'mTablayout'");
		view = finder.findRequiredView(source, R.id.viewpager_submission_list, "field 'mViewpager'");
		target.mViewpager = finder.castView(view, R.id.viewpager_submission_list, "field 'mViewpager'");
	}

	@Override
	public void unbind(T target) {
		// These two nulls mirror the two fields assigned in bind.
		target.mTablayout = null;
		target.mViewpager = null;
	}
}
