/*
 * Binds the search screen to a SearchActivity target. bind looks up each required view by id in
 * the source, casts it into the target's field, and attaches listeners that forward editor actions
 * and clicks to the target. The string passed with each lookup names the field or method in the
 * error raised when a view is missing. unbind clears only the four view fields and leaves the
 * listeners on the views.
 */
package com.sj4399.mcpetool;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_search, "field 'mViewPager'"), R.id.viewpager_search, "field 'mViewPager'");
    target.mSlidingTabStrip = finder.castView(finder.findRequiredView(source, R.id.widget_search_tabstrip, "field 'mSlidingTabStrip'"), R.id.widget_search_tabstrip, "field 'mSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.et_search_top, "field 'mSearchEditText' and method 'onKeyboardSearch'");
    target.mSearchEditText = finder.castView(view, R.id.et_search_top, "field 'mSearchEditText'");
    ((TextView) view).setOnEditorActionListener(new SearchEditorActionListener(this, target));
    view = finder.findRequiredView(source, R.id.img_serach_clean_text, "field 'mCleanText' and method 'onCleanText'");
    target.mCleanText = finder.castView(view, R.id.img_serach_clean_text, "field 'mCleanText'");
    view.setOnClickListener(new CleanTextClickListener(this, target));
    // The back and search views are only wired for clicks; they are not stored in fields.
    view = finder.findRequiredView(source, R.id.fl_search_back, "method 'onSearchBack'");
    view.setOnClickListener(new SearchBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fl_search_top_right, "method 'onSearh'");
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mSlidingTabStrip = null;
    target.mSearchEditText = null;
    target.mCleanText = null;
  }
}
