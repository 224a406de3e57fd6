/*
 * Binds the edit-mode views of the notice list screen: the toolbar edit button and title, the
 * select-all and delete layouts with their toggles, and the menu view. It extends the
 * refresh-activity binder, so the base screen's views are bound before these and cleared before
 * these.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity$$ViewBinder;

public class McNoticeListrsActivity$$ViewBinder<T extends McNoticeListrsActivity> extends BaseRefreshActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base activity's refresh views are in place before
        // the edit views are looked up; leaving this call out would leave those inherited fields
        // null.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mctoolbar_edit, "field 'editButton'");
        target.editButton = finder.castView(view, R.id.mctoolbar_edit, "field 'editButton'");
        // The select-all and delete actions each have two ids, a layout and a toggle, and all four
        // are required, so the layout must define every one of them.
        view = finder.findRequiredView(source, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
        target.llMcnoticeSelectAll = finder.castView(view, R.id.ll_mcnotice_select_all, "field 'llMcnoticeSelectAll'");
        view = finder.findRequiredView(source, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
        target.llMcnoticeDel = finder.castView(view, R.id.ll_mcnotice_del, "field 'llMcnoticeDel'");
        view = finder.findRequiredView(source, R.id.view_mcnotice_menu, "field 'menu'");
        target.menu = finder.castView(view, R.id.view_mcnotice_menu, "field 'menu'");
        view = finder.findRequiredView(source, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
        target.tgMcnoticeSelectAll = finder.castView(view, R.id.tg_mcnotice_select_all, "field 'tgMcnoticeSelectAll'");
        view = finder.findRequiredView(source, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
        target.tgMcnoticeDel = finder.castView(view, R.id.tg_mcnotice_del, "field 'tgMcnoticeDel'");
        view = finder.findRequiredView(source, R.id.mctoolbar_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.mctoolbar_title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        // The parent's fields are cleared first, in the same order bind used. Every field set in
        // bind is set back to null below.
        super.unbind(target);

        target.editButton = null;
        target.llMcnoticeSelectAll = null;
        target.llMcnoticeDel = null;
        target.menu = null;
        target.tgMcnoticeSelectAll = null;
        target.tgMcnoticeDel = null;
        target.mTitle = null;
    }
}
