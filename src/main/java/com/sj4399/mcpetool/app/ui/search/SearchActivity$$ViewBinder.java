/*
 * Butter Knife view binder for SearchActivity: bind looks up each required view in the source,
 * stores it in the activity's fields and connects click and editor-action listeners to the
 * activity's methods, and unbind clears the stored fields. findRequiredView raises an error when
 * an id is missing from the inflated layout, so these ids must match the activity's layout.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_search_head_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.image_search_head_back, "field 'mBack'");
        // One view fills both the mInputWord field and the editor-action binding, hence the
        // combined description used in error messages.
        view = finder.findRequiredView(source, R.id.edit_search_head_keyword, "field 'mInputWord' and method 'clickKeyboardSearch'");
        target.mInputWord = finder.castView(view, R.id.edit_search_head_keyword, "field 'mInputWord'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // actionId and event are ignored and clickKeyboardSearch always returns true, so
                // every editor action on the field is consumed and starts a search.
                return target.clickKeyboardSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.image_search_head_clear_text, "field 'mClearText' and method 'onClearText'");
        target.mClearText = finder.castView(view, R.id.image_search_head_clear_text, "field 'mClearText'");
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearText();
            }
        });
        view = finder.findRequiredView(source, R.id.search_root_view, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.text_version, "field 'version'");
        target.version = finder.castView(view, R.id.text_version, "field 'version'");
        view = finder.findRequiredView(source, R.id.layout_versions, "field 'versionParent'");
        target.versionParent = finder.castView(view, R.id.layout_versions, "field 'versionParent'");
        view = finder.findRequiredView(source, R.id.relative_search, "field 'searchBox'");
        target.searchBox = finder.castView(view, R.id.relative_search, "field 'searchBox'");
        // This view is bound only for its click method and is kept in no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.frame_layout_search_back, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, R.id.frame_layout_search_head_searchbtn, "method 'startSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startSearch();
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mInputWord = null;
        target.mClearText = null;
        target.rootView = null;
        target.version = null;
        target.versionParent = null;
        target.searchBox = null;
    }
}
