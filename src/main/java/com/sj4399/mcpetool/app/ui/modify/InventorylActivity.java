/*
 * Hosts the material picker: a RadioGroup of tabs, each of which loads a fresh catalog list into a
 * new fragment placed in the fragment container. On start, the saved-materials tab is selected if
 * that list has entries, and the search tab otherwise. The toolbar's right-hand menu button opens
 * the backpack screen with the current slot count and slot list. SlotsEvent updates keep that
 * count and list current, and the count minus 9 is pushed to the toolbar icon. initToolBar must
 * run before any count update because it creates that icon.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McImageClipView;
import com.sj4399.mcpetool.core.inventory.MaterialCatalog;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.events.SlotsEvent;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InventorylActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_inventory_tab)
    RadioGroup rgInventoryTab;
    private McImageClipView imageClipView;
    private int count;
    /**
     * Initialized to an empty list, but getBundleExtras replaces it with whatever the extras hold.
     */
    private List<InventorySlot> inventorySlotList = new ArrayList<>();

    /**
     * The clickable toolbar area that opens the backpack; it is created in initToolBar and used in
     * initViewAndData.
     */
    private LinearLayout menuButton;

    @Override
    protected void initToolBar() {
        imageClipView = new McImageClipView(this);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Right-aligned and 48dp high, holding the inventory title followed by the 20dp clip icon.
        menuButton = new LinearLayout(this);
        RelativeLayout.LayoutParams menuLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT ,DensityUtils.dp2px(this, 48.0F));
        menuLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuButton.setLayoutParams(menuLayout);
        menuButton.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams clipLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        clipLP.width = DensityUtils.dp2px(this, 20.0F);
        clipLP.height = DensityUtils.dp2px(this, 20.0F);
        clipLP.setMargins(0, 0, DensityUtils.dp2px(this, 13.0F), 0);
        imageClipView.setLayoutParams(clipLP);

        TextView titleTv = new TextView(this);
        titleTv.setText(ResourceUtils.getString(R.string.activity_label_modify_inventory));
        titleTv.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLP.setMargins(0, 0, DensityUtils.dp2px(this, 5.0F), 0);
        titleTv.setLayoutParams(titleLP);

        menuButton.addView(titleTv);
        menuButton.addView(imageClipView);

        TextView materialTitle = new TextView(this);
        materialTitle.setText(ResourceUtils.getString(R.string.activity_label_modify_material));
        materialTitle.setTextColor(Color.WHITE);
        materialTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_19));
        materialTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 48.0F)));
        materialTitle.setGravity(Gravity.CENTER);



        // The material title keeps the RelativeLayout's default top-left position, while
        // menuButton sits on the right.
        layout.addView(menuButton);
        layout.addView(materialTitle);


        mToolbar.addView(layout);

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(SlotsEvent.class, new Action1<SlotsEvent>() {
            @Override
            public void call(SlotsEvent event) {
                onInventoryChangedEvent(event);
            }

            // Each event replaces the count and slot list that the menu button later forwards to
            // the backpack screen.
            private void onInventoryChangedEvent(SlotsEvent event) {
                setInventoryCount(event.getSlotIndex());
                inventorySlotList = event.getSlots();
            }
        }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start.
        McpeLaunchUtil.killBackgroundProcesses((Context) this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        count = extras.getInt("extra_modify_inventory", 0);
        // Reads the slot list from its own key; a missing key leaves the list null, and a missing
        // count defaults to 0.
        inventorySlotList = (List<InventorySlot>) extras.getSerializable("extra_modify_inventory_list");
    }

    private void setInventoryCount(int slotIndex) {
        count = slotIndex;
        // The icon gets the count minus 9; for example, a count of 10 gives 1.
        imageClipView.setItemrate(slotIndex - 9);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_modify_inventory;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // The listener is set before check, so selecting the first tab runs onCheckedChanged and
        // loads the first fragment.
        rgInventoryTab.setOnCheckedChangeListener(this);
        List<MaterialModel> list = MaterialCatalog.create().getSavedMaterials(this);
        if (list.size() != 0) {
            rgInventoryTab.check(R.id.rb_inventory_tab_common);
        } else {
            rgInventoryTab.check(R.id.rb_inventory_tab_search);
        }
        // The callback reads count and inventorySlotList when the click happens, so it sends the
        // values from the latest SlotsEvent.
        ClickThrottle.throttleClick(menuButton, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openBackPack(InventorylActivity.this, count, inventorySlotList);
            }
        });

        // Shows the count from the extras on the icon, which initToolBar has already created.
        setInventoryCount(count);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        BaseFragment fragment = null;
        // A new list is built on every tab change, so each fragment receives its own copy of the
        // catalog entries.
        ArrayList<MaterialModel> list = new ArrayList<>();
        switch (checkedId) {
            case R.id.rb_inventory_tab_search:
                list.addAll(MaterialCatalog.create().getAllItems(this));
                fragment = InventorySearchFragment.getInstance(list);
                break;
            case R.id.rb_inventory_tab_common:
                list.addAll(MaterialCatalog.create().getSavedMaterials(this));
                fragment = InventoryContentFragment.getInstance(list);
                break;
            // The equip, blocks and ornament tabs use the same flat InventoryContentFragment; only
            // their catalog query differs.
            case R.id.rb_inventory_tab_equip:
                list.addAll(MaterialCatalog.create().getEquipItems(this));
                fragment = InventoryContentFragment.getInstance(list);
                break;
            case R.id.rb_inventory_tab_blocks:
                list.addAll(MaterialCatalog.create().getBlockItems(this));
                fragment = InventoryContentFragment.getInstance(list);
                break;
            case R.id.rb_inventory_tab_omament:
                list.addAll(MaterialCatalog.create().getOrnamentItems(this));
                fragment = InventoryContentFragment.getInstance(list);
                break;
            // This is the only tab whose list goes to the expandable, grouped fragment.
            case R.id.rb_inventory_tab_seed:
                list.addAll(MaterialCatalog.create().getOtherItems(this));
                fragment = InventoryContentExpandFragment.getInstance(list);
                break;
            default:
                break;
        }
        // Replaces whatever fragment held the container; commitAllowingStateLoss lets the commit
        // go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_modify_inventory, fragment).commitAllowingStateLoss();
    }

}
