/*
 * A list fragment base that, when attached, takes its host activity as the CategoryCallback unless
 * a listener is already set. The cast requires the host to be a BaseHomeActivity.
 */
package com.sj4399.mcpetool.base;

import android.app.Activity;

import com.sj4399.mcpetool.model.CategoryModel;

import java.util.List;

public abstract class BaseHomeFragment extends BaseListFragment {
    protected CategoryCallback listener;

    public interface CategoryCallback {
        public void onCategoriesLoaded(List<CategoryModel> categories);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (listener == null) {
            listener = (BaseHomeActivity) activity;
        }
    }
}
