/*
 * Hosts a list of messages of one type, chosen by a string read from the launching extras (default
 * "0"), and drives that list's edit mode from the toolbar and a bottom menu. The type picks the
 * toolbar title and is handed to the McMessageListFragment placed in the content container. The
 * edit, select-all and delete controls call straight into the fragment. The fragment reports each
 * state change back as an EditModeEvent over RxBus, and onEditStateChanged redraws the controls
 * from the counts it carries. type must be read before the toolbar and fragment are set up, since
 * both depend on it.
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

public class McMessageListActivity extends BaseActivity {

    @Bind(R.id.mctoolbar_title)
    TextView mTitle;
    @Bind(R.id.mctoolbar_edit)
    TextView editButton;
    @Bind(R.id.view_mcnotice_menu)
    RelativeLayout menu; //工具栏
    @Bind(R.id.tg_mcnotice_del)
    ToggleButton tgMcnoticeDel;//删除按钮
    @Bind(R.id.ll_mcnotice_del)

    LinearLayout llMcnoticeDel;//整个删除按钮区域
    @Bind(R.id.ll_mcnotice_select_all)
    LinearLayout llMcnoticeSelectAll;//全选按钮区域

    @Bind(R.id.tg_mcnotice_select_all)
    ToggleButton tgMcnoticeSelectAll;//全选按钮
    private String type = "0";
    private McMessageListFragment fragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_mcmessage_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without the key, type stays "0", so the list falls back to the first type.
        if (extras.containsKey("extra_mcnotice_list")) {
            type = extras.getString("extra_mcnotice_list");
        }
    }

    @Override
    protected void initToolBar() {
        // Types outside 0, 1, 2, 5, 6 and 7 leave the title as the layout has it; the fragment
        // still receives the raw type.
        switch (type) {
            case "0":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_resource));
                break;
            case "1":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_feedback));
                break;
            case "2":
                mTitle.setText(ResourceUtils.getString(R.string.title_notice_assistance));
                break;
            case "5":
                mTitle.setText(R.string.title_notice_like);
                break;
            case "7":
                mTitle.setText(R.string.title_notice_at);
                break;
            case "6":
                mTitle.setText(R.string.title_notice_moments_comment);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewAndData() {
        fragment = McMessageListFragment.getInstance(type);
        // replace swaps whatever is in the container for the new fragment, so the field and the
        // displayed fragment stay the same object.
        getSupportFragmentManager().beginTransaction().replace(R.id.view_mcmessage_list_content, fragment).commit();
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list a tap on edit does nothing, so edit mode can only be entered
                // when there is something to select.
                if (!fragment.isDataEmtpy()) {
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
        // The subscription joins rxSubscription, the set the base class fills in
        // super.initRxBus(), so both are held in the same place.
        rxSubscription.add(RxBus.getInstance().subscribeAction(EditModeEvent.class, new Action1<EditModeEvent>() {
            @Override
            public void call(EditModeEvent editModeEvent) {
                onEditStateChanged(editModeEvent);
            }
        }));
    }

    /**
     * Redraws the toolbar and menu from one event. Example: edit mode on, 10 items, 10 selected
     * gives white edit text reading complete, the menu shown, and both delete and select-all
     * checked. With 10 items and 3 selected, delete is checked and select-all is not. With 0 items
     * in edit mode, the text turns green and the fragment is told to leave edit mode, which posts
     * a further event with edit mode off.
     */
    public void onEditStateChanged(EditModeEvent event) {
        if (event.getTotalCount() != 0) {
            editButton.setTextColor(Color.WHITE);
        } else {
            editButton.setTextColor(ResourceUtils.getColorCompat(R.color.font_edit_green));
        }
        menu.setVisibility(event.isEditMode() ? View.VISIBLE : View.GONE);
        editButton.setText(event.isEditMode() ? getString(R.string.menu_complete) : getString(R.string.menu_edit));
        tgMcnoticeDel.setChecked(event.getSelectedCount() != 0);
        if (event.getTotalCount() != 0 && event.getTotalCount() == event.getSelectedCount()) {
            tgMcnoticeSelectAll.setChecked(true);
        } else {
            tgMcnoticeSelectAll.setChecked(false);
        }
        // Leaving edit mode empties the fragment's selection list here; the fragment itself only
        // clears each item's selected flag.
        if (!event.isEditMode() && fragment != null) {
            fragment.clearDelData();
        }
        if (event.isEditMode() && event.getTotalCount() == 0 && fragment != null) {
            fragment.closeEditMode();
        }
    }
}
