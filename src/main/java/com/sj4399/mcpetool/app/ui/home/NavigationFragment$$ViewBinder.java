/*
 * Looks up the drawer's menu list by id, casts it to LinearListView for NavigationFragment's
 * mListView, and clears that field on unbind; a layout without the id fails the bind.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;

public class NavigationFragment$$ViewBinder<T extends NavigationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.llayout_nav_menu, "field 'mListView'");
        target.mListView = (LinearListView) finder.castView(view, R.id.llayout_nav_menu, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
