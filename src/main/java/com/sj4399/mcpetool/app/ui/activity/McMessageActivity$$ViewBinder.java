/*
 * Binds nine views of the message screen to the activity's fields by id: the toolbar title and
 * edit button, tabs, pager, menu, and the delete and select-all controls. unbind clears all nine.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class McMessageActivity$$ViewBinder<T extends McMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mctoolbar_title, "field 'mTitle'");
        // castView is called without an explicit cast because its generic return type is inferred
        // from the field being assigned, so the field's declared type is what the view must match.
        target.mTitle = finder.castView(view, R.id.mctoolbar_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mctoolbar_edit, "field 'editButton'");
        target.editButton = finder.castView(view, R.id.mctoolbar_edit, "field 'editButton'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.view_mcnotice_menu, "field 'menu'");
        target.menu = finder.castView(view, R.id.view_mcnotice_menu, "field 'menu'");
        // Every lookup is required, so the layout must contain all nine ids, including both ll_
        // and tg_ pairs, or binding fails at the first one missing.
        view = finder.findRequiredView(source, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
        target.llMcnoticeDel = finder.castView(view, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
        view = finder.findRequiredView(source, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
        target.llMcnoticeSelectAll = finder.castView(view, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
        view = finder.findRequiredView(source, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
        target.tgMcnoticeDel = finder.castView(view, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
        view = finder.findRequiredView(source, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
        target.tgMcnoticeSelectAll = finder.castView(view, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
    }

    @Override
    public void unbind(T target) {
        // Sets each field back to null in the same order as bind, so the activity keeps none of
        // these views through its fields after unbind.
        target.mTitle = null;
        target.editButton = null;
        target.tabs = null;
        target.viewpager = null;
        target.menu = null;
        target.llMcnoticeDel = null;
        target.llMcnoticeSelectAll = null;
        target.tgMcnoticeDel = null;
        target.tgMcnoticeSelectAll = null;
    }
}
