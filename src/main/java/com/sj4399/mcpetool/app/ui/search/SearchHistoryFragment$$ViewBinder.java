/*
 * Binds and releases the five view fields of SearchHistoryFragment. bind looks each view up by
 * resource id in the given source through the finder, which treats it as required, and casts it to
 * the field's type. unbind sets the same five fields to null, so the fragment holds no view
 * references after its view is released.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the target field. findRequiredView and castView both
        // receive the same id and description, so a missing or wrongly typed view can be reported
        // against that field.
        target.listView = (LinearListView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_search_history, "field 'listView'"), R.id.recyclerview_search_history, "field 'listView'");
        target.hotFlags = (FlagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_hot_flag_flowlayout, "field 'hotFlags'"), R.id.search_hot_flag_flowlayout, "field 'hotFlags'");
        target.historyView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_search_history_root, "field 'historyView'"), R.id.view_search_history_root, "field 'historyView'");
        target.searchView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_search_history, "field 'searchView'"), R.id.view_search_history, "field 'searchView'");
        target.cleanHistory = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_search_history_clean, "field 'cleanHistory'"), R.id.btn_search_history_clean, "field 'cleanHistory'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.hotFlags = null;
        target.historyView = null;
        target.searchView = null;
        target.cleanHistory = null;
    }
}
