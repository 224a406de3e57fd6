/*
 * Shows the materials behind the player's backpack slots as a list. getBundleExtras takes a slot
 * count and slot list from the launching intent. initViewAndData passes that slot list and the
 * catalog's material map to the presenter. The resulting rows arrive through loadData and are
 * drawn by setData. Two RxBus subscriptions keep the screen current: a SlotsEvent replaces the
 * count and slot list, and a ModeEvent removes one entry from the shown list and redraws it. The
 * toolbar icon built in initToolBar must exist before any count update reaches it.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.BackPackAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.BackPackItemDelegate;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IBackPackPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.BackPackPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IBackPackView;
import com.sj4399.mcpetool.app.widget.McImageClipView;
import com.sj4399.mcpetool.core.inventory.MaterialCatalog;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.events.ModeEvent;
import com.sj4399.mcpetool.events.SlotsEvent;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BackPackActivity extends BaseActivity implements IBackPackView {
    @Bind(R.id.tv_inventory_empty)
    TextView mInventoryEmpty;
    @Bind(R.id.rv_inventory_list)
    RecyclerView mRvInventoryList;


    private IBackPackPresenter presenter;
    private BackPackAdapter adapter;

    /**
     * Created in initToolBar and written by setInventoryCOunt, so any count update before the
     * toolbar is built would find it null.
     */
    private McImageClipView imageClipView;
    /**
     * Slot count taken from the extras, then overwritten by each SlotsEvent.
     */
    private int count;
    private List<InventorySlot> inventorySlotList;
    /**
     * The rows last delivered through loadData; ModeEvent removals change this same list, and it
     * stays null until loadData has run.
     */
    private ArrayList<MaterialModel> list;


    @Override
    protected void initToolBar() {
        imageClipView = new McImageClipView(this);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams clipLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        clipLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A 20dp square icon placed inside a 48dp-high LinearLayout with centered gravity, so it
        // sits vertically centered on the toolbar row.
        clipLP.width = DensityUtils.dp2px(this, 20.0F);
        clipLP.height = DensityUtils.dp2px(this, 20.0F);
        clipLP.setMargins(0, 0, DensityUtils.dp2px(this, 13.0F) , 0);
        imageClipView.setLayoutParams(clipLP);

        LinearLayout clipLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, DensityUtils.dp2px(this, 48.0F));
        // The icon's container hugs the right edge with a 13dp margin, while the title keeps the
        // RelativeLayout's default top-left position, so both share one 48dp row.
        mlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mlp.setMargins(0, 0, DensityUtils.dp2px(this, 13.0F) , 0);
        clipLayout.setLayoutParams(mlp);
        clipLayout.setGravity(Gravity.CENTER);
        clipLayout.addView(imageClipView);

        TextView titleTv = new TextView(this);
        titleTv.setText(ResourceUtils.getString(R.string.activity_label_modify_inventory));
        titleTv.setTextColor(Color.WHITE);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_19));
        titleTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(this, 48.0F)));
        titleTv.setGravity(Gravity.CENTER);


        layout.addView(titleTv);
        layout.addView(clipLayout);
        mToolbar.addView(layout);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Added to rxSubscription next to whatever super.initRxBus registered.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SlotsEvent.class, new Action1<SlotsEvent>() {
            @Override
            public void call(SlotsEvent event) {
                onInventoryChangedEvent(event);
            }

            // Each event replaces both the count and the slot list, but the shown rows are not
            // rebuilt from the new slots, because initData runs only in initViewAndData.
            private void onInventoryChangedEvent(SlotsEvent event) {
                setInventoryCOunt(event.getSlotIndex());
                inventorySlotList = event.getSlots();
            }
        }));

    }

    private void setInventoryCOunt(int slotIndex) {
        count = slotIndex;
        // The icon gets the count minus 9; for example, a count of 12 gives setItemrate(3) and a
        // count of 9 gives 0.
        imageClipView.setItemrate(slotIndex - 9);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first start.
        McpeLaunchUtil.killBackgroundProcesses((Context) this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing count key yields 0, and a missing slot-list key leaves the list null, which is
        // then passed unchanged to the presenter.
        count = extras.getInt("extra_modify_inventory", 0);
        inventorySlotList = (List<InventorySlot>) extras.getSerializable("extra_inventory");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_modify_backpack;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // The presenter holds this view, and loadData, the IBackPackView callback, is where its
        // rows arrive.
        presenter = new BackPackPresenterImpl(this);
        rxSubscription.add(RxBus.getInstance().subscribeAction(ModeEvent.class, new Action1<ModeEvent>() {
            @Override
            public void call(ModeEvent event) {
                onItemRemovedEvent(event);
            }

            // Works on the list held from loadData and redraws through setData, so an empty result
            // after removal switches to the empty label.
            private void onItemRemovedEvent(ModeEvent event) {
                list.remove(event.getMode());
                setData(list);
            }
        }));
        mRvInventoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvInventoryList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.divider_gray).size(1).build());
        adapter = new BackPackAdapter(mRvInventoryList, this);
        mRvInventoryList.setAdapter(adapter);
        // When an item delegate reports a comment being set, every row is redrawn rather than only
        // the changed one.
        adapter.setCommenClick(new BackPackItemDelegate.SetCommentClickClistener() {
            @Override
            public void onSetComment() {
                adapter.notifyDataSetChanged();
            }
        });
        // Uses the slots from the extras, or from a SlotsEvent that arrived earlier, together with
        // the catalog's material map for this context.
        presenter.initData(inventorySlotList, MaterialCatalog.create().getMaterialMap(this));


        // Pushes the extras' count to the toolbar icon; this relies on initToolBar having already
        // created imageClipView.
        setInventoryCOunt(count);
    }


    @Override
    public void loadData(ArrayList<MaterialModel> list) {
        // Keeping this reference lets ModeEvent removals act on the same list the adapter was
        // given.
        this.list = list;
        setData(list);
    }

    /**
     * An empty list shows the label and clears the adapter rows. A non-empty list hides it and
     * hands the rows to the adapter.
     */
    private void setData(ArrayList<MaterialModel> list) {
        if (list.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
            adapter.refresh(list);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
            adapter.refresh(list);
        }
    }
}
