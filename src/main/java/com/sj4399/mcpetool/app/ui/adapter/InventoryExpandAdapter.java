/*
 * Backs an expandable inventory list: the base adapter inflates the group and child layouts
 * returned here, has this class look up holder views, then fill them from a MaterialModel. Group
 * rows flagged isCommon act as category headers, and tapping one reports its expand state and
 * position to the registered OnInventoryClickListener. Other group rows and all child rows open a
 * popup menu beside the row. The menu either posts the material on the RxBus as a MaterialEvent or
 * toggles its saved state, then refreshes the whole list so saved flags redraw from
 * MaterialCatalog.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseExpandableAdapter;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.inventory.MaterialCatalog;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.events.MaterialEvent;

import rx.functions.Action1;

public class InventoryExpandAdapter extends BaseExpandableAdapter<MaterialModel> {
    public InventoryExpandAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void bindGroupHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, ViewHolder holder) {
        // Lookups run against convertView, so each holder field points into this row's own layout;
        // group holders never bind a subtitle view.
        holder.icon = (ImageView) convertView.findViewById(R.id.img_inventory_item_icon);
        holder.title = (TextView) convertView.findViewById(R.id.tv_inventory_item_title);
        holder.count = (TextView) convertView.findViewById(R.id.tv_inventory_item_count);
        holder.menu = (ImageView) convertView.findViewById(R.id.img_inventory_item_meun);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_inventory_item);
        holder.commonFlag = (ImageView) convertView.findViewById(R.id.img_inventory_item_comm_flag);
    }


    @Override
    protected void setGounpView(final int groupPosition, final MaterialModel material, final boolean isExpanded, final ViewHolder holder, final boolean isCommon) {
        holder.icon.setImageBitmap(material.getIcon());
        // The count view is hidden on both group and child rows.
        holder.count.setVisibility(View.GONE);
        // Asked on every bind, so the flag reflects a save or delete made from the popup once
        // notifyDataSetChanged rebinds the row.
        final boolean isSaved = MaterialCatalog.create().isSaved(material, mContext);

        if (isCommon) {
            holder.title.setText(material.getCategoryName());
            // Category rows show an arrow that matches the expanded state. The saved flag is
            // hidden for them.
            holder.commonFlag.setVisibility(View.INVISIBLE);
            holder.menu.setImageResource(isExpanded ? R.drawable.ic_item_expand : R.drawable.ic_item_unexpand);
        } else {
            holder.title.setText(material.getName());
            holder.commonFlag.setVisibility(isSaved ? View.VISIBLE : View.INVISIBLE);
            holder.menu.setImageResource(R.drawable.ic_inventory_menu);
        }

        // The click handler is registered again on every bind and captures isExpanded,
        // groupPosition and isSaved as of this bind, matching the arrow icon just set.
        ClickThrottle.throttleClick(holder.itemLayout, new Action1() {
            @Override public void call(Object o) {
                if (isCommon) {
                    // Expanding or collapsing is left to the listener; nothing in this adapter
                    // changes group state itself.
                    listener.onClick(isExpanded, groupPosition);
                } else {
                    // isSaved becomes the menu's isCommon flag, which picks whether the second
                    // button unsets or sets the material.
                    showItemMenu(holder.itemLayout, material, isSaved);
                }
            }
        });
    }

    @Override
    protected void bindChildrenView(ViewHolder holder, View convertView) {
        holder.icon = (ImageView) convertView.findViewById(R.id.img_inventory_item_icon);
        holder.title = (TextView) convertView.findViewById(R.id.tv_inventory_item_title);
        holder.count = (TextView) convertView.findViewById(R.id.tv_inventory_item_count);
        holder.menu = (ImageView) convertView.findViewById(R.id.img_inventory_item_meun);
        holder.subtitle = (TextView) convertView.findViewById(R.id.tv_inventory_item_subtitle);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_inventory_item);
        holder.commonFlag = (ImageView) convertView.findViewById(R.id.img_inventory_item_comm_flag);
    }

    @Override
    protected void setChildrenView(final MaterialModel material, final ViewHolder holder) {
        holder.title.setText(material.getName());
        holder.icon.setImageBitmap(material.getIcon());
        holder.subtitle.setText(material.getDescription());
        holder.count.setVisibility(View.GONE);
        // Same per-bind catalog lookup as group rows, so child flags also update after a refresh.
        final boolean isSaved = MaterialCatalog.create().isSaved(material, mContext);
        holder.commonFlag.setVisibility(isSaved ? View.VISIBLE : View.INVISIBLE);
        ClickThrottle.throttleClick(holder.itemLayout, new Action1() {
            @Override public void call(Object o) {
                showItemMenu(holder.itemLayout, material, isSaved);
            }
        });
    }

    @Override
    protected int getGourpLayout() {
        return R.layout.mc4399_item_modify_inventory;
    }

    @Override
    protected int getChildrenLayout() {
        return R.layout.mc4399_item_modify_inventory_child;
    }

    /**
     * Builds a new focusable 130x90dp PopupWindow on every call and places it beside the given
     * view. Its two buttons either post the material or toggle its saved state, keyed on isCommon.
     */
    public void showItemMenu(final View position, final MaterialModel material, final boolean isCommon) {
        View pop = LayoutInflater.from(mContext).inflate(R.layout.mc4399_view_inventory_menu, null);
        final PopupWindow popupWindow = new PopupWindow(pop, DensityUtils.dp2px(mContext, 130.0F), DensityUtils.dp2px(mContext, 90.0F), true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_inventory_item_menu));

        int[] location = new int[2];
        // Screen coordinates, the same space that showAtLocation uses with NO_GRAVITY, so no
        // offset conversion is needed.
        position.getLocationOnScreen(location);

        WindowManager manager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Only the vertical midpoint is used, to decide whether the menu opens downward from the
        // view's top or upward from its bottom.
        int screenHeight = display.getHeight();

        int popX;
        int popY;

        // Upper half of the screen: align the menu's top with the view; lower half: align bottoms
        if (location[1] < screenHeight / 2) {
            // X is the same in both branches: the popup's right edge sits 2dp past the view's
            // right edge; for example, view x 600, width 400 and popup 390px at density 3 give 600
            // - 390 + 400 + 6 = 616.
            popX = location[0] - popupWindow.getWidth() + position.getWidth() + DensityUtils.dp2px(mContext, 2.0F);
            popY = location[1];
        } else {
            popX = location[0] - popupWindow.getWidth() + position.getWidth() + DensityUtils.dp2px(mContext, 2.0F);
            // For example, view top 1500, height 180 and popup height 270 give popY 1410, so both
            // bottoms land at 1680.
            popY = location[1] - popupWindow.getHeight() + position.getHeight();
        }

        popupWindow.showAtLocation(position, Gravity.NO_GRAVITY, popX, popY);

        TextView add = (TextView) pop.findViewById(R.id.btn_inventory_menu_add);
        TextView set_common = (TextView) pop.findViewById(R.id.btn_inventory_menu_set_common);

        // isCommon is the caller's saved state, so the label names the opposite action.
        if (isCommon) {
            set_common.setText("取消常用");
        } else {
            set_common.setText("设为常用");
        }

        setAddInventoryBtn(material, popupWindow, add);
        ClickThrottle.throttleClick(set_common, new Action1() {
            @Override public void call(Object aVoid) {
                // A saved material is deleted and an unsaved one saved; the popup closes in either
                // case before the list refresh.
                if (isCommon) {
                    material.delete();
                    popupWindow.dismiss();
                } else {
                    material.save();
                    popupWindow.dismiss();
                }
                // Refreshes every row so saved flags and future menu labels are recomputed from
                // MaterialCatalog.
                InventoryExpandAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Protected so a subclass can relabel or rewire the add button. The popup is dismissed only
     * after the event has been posted.
     */
    protected void setAddInventoryBtn(final MaterialModel material, final PopupWindow popupWindow, TextView add) {
        add.setText("添加");
        ClickThrottle.throttleClick(add, new Action1() {
            @Override
            public void call(Object aVoid) {
                // Whoever subscribes to MaterialEvent on the RxBus receives the chosen material;
                // this adapter does not change the inventory itself.
                RxBus.getInstance().post(new MaterialEvent().setMaterial(material));
                popupWindow.dismiss();
            }
        });

    }

    public void setListener(OnInventoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called; only taps on category rows read it.
     */
    private OnInventoryClickListener listener;

    public interface OnInventoryClickListener {
        void onClick(boolean isExpand, int groupPosition);
    }
}
