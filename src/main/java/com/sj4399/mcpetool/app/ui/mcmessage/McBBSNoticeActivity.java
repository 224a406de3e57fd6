/*
 * Hosts McBBSNoticeFragment and adds an edit bar with select-all and delete actions. Toolbar and
 * bar clicks call into the fragment, and the fragment's state comes back as an EditModeEvent on
 * the bus, which sets the edit button text and colour, the bar's visibility and both toggles. The
 * event handler also clears pending deletions when edit mode ends and closes edit mode when the
 * list has no items.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.events.EditModeEvent;

import rx.functions.Action1;

public class McBBSNoticeActivity extends BaseActivity {
    @Bind(R.id.mctoolbar_title)
    TextView mTitle;
    @Bind(R.id.mctoolbar_edit)
    TextView editButton;
    @Bind(R.id.view_mcnotice_menu)
    RelativeLayout menu;
    @Bind(R.id.tg_mcnotice_del)
    ToggleButton tgMcnoticeDel;
    @Bind(R.id.ll_mcnotice_del)
    LinearLayout llMcnoticeDel;
    @Bind(R.id.tg_mcnotice_select_all)
    ToggleButton tgMcnoticeSelectAll;
    @Bind(R.id.ll_mcnotice_select_all)
    LinearLayout llMcnoticeSelectAll;
    /**
     * Created in initViewAndData; the edit click reads it without a null check, while the
     * select-all and delete handlers check it.
     */
    private McBBSNoticeFragment fragment;

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_mcbbsnotice;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mTitle.setText("社区评论");
        fragment = McBBSNoticeFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_mcbbsnotice_content, fragment)
                .commit();
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is only toggled when the fragment reports data; with an empty list the
                // button does nothing.
                if(!fragment.isDataEmtpy()){
                    fragment.changeState();
                }
            }
        });
        llMcnoticeSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.setItemSelectAll();
                }
            }
        });
        llMcnoticeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.deleteData();
                }
            }
        });
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The base subscriptions are added first, then this one for edit-state changes coming from
        // the fragment.
        rxSubscription.add(RxBus.getInstance().subscribeAction(EditModeEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onEditModeEvent((EditModeEvent) o);
            }

            public void onEditModeEvent(EditModeEvent editModeEvent) {
                // White text when there are items, green otherwise; e.g. a total of 0 gives green.
                if (editModeEvent.getTotalCount() != 0) {
                    editButton.setTextColor(Color.WHITE);
                } else {
                    editButton.setTextColor(ResourceUtils.getColorCompat(R.color.font_edit_green));
                }
                menu.setVisibility(editModeEvent.isEditMode() ? View.VISIBLE : View.GONE);
                editButton.setText(editModeEvent.isEditMode() ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
                // The delete toggle shows checked when at least one item is selected.
                tgMcnoticeDel.setChecked(editModeEvent.getSelectedCount() != 0);
                // Select-all is checked only when the list is not empty and every item is
                // selected; e.g. 3 of 3 checks it, 2 of 3 and 0 of 0 do not.
                if (editModeEvent.getTotalCount() != 0 && editModeEvent.getTotalCount() == editModeEvent.getSelectedCount()) {
                    tgMcnoticeSelectAll.setChecked(true);
                } else {
                    tgMcnoticeSelectAll.setChecked(false);
                }
                // Leaving edit mode discards the pending delete selection in the fragment.
                if (!editModeEvent.isEditMode()) {
                    if (fragment != null) {
                        fragment.clearDelData();
                    }
                }
                // Edit mode with zero items is closed again through the fragment.
                if (editModeEvent.isEditMode() && editModeEvent.getTotalCount() == 0) {
                    if (fragment != null) {
                        fragment.closeEditMode();
                    }
                }

            }
        }));
    }
}
