/*
 * Binds inventory materials (name, icon, count, and a flag when the material is saved as common)
 * and opens a small popup menu next to the tapped item. bindMaterial asks MaterialCatalog once per
 * bind whether the material is saved, and captures that flag and the position in the row click
 * handler. showMenu places the popup, labels the set-common button from the flag and hands the
 * first button to bindMenuButton, which subclasses override. Toggling common state calls delete or
 * save on the material and then notifies the listener registered through setCommentClickListener.
 */
package com.sj4399.mcpetool.app.ui.adapter.modify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.inventory.MaterialCatalog;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.events.ModeEvent;

import rx.functions.Action1;

public class BackPackItemDelegate extends BaseItemAdapter {

    /**
     * Called after every common-state toggle without a null check, so setCommentClickListener must
     * run before the menu can be used.
     */
    private SetCommentClickClistener clickListener;

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsMaterial((MaterialModel) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindMaterial((MaterialModel) item, position, holder);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_modify_inventory;
    }

    public BackPackItemDelegate(Context context) {
        super(context, 0);
    }

    public boolean acceptsMaterial(@NonNull MaterialModel item, int position) {
        // Accepts every item, so any position the delegate manager asks about is claimed here and
        // cast to MaterialModel.
        return true;
    }

    public void bindMaterial(@NonNull final MaterialModel material, final int position, @NonNull BaseRecyclerViewHolder holder) {
        // Calls BaseItemAdapter's onBindViewHolder rather than this class's override, so it does
        // not loop back into bindMaterial.
        super.onBindViewHolder(material, position, holder);
        holder.setText(R.id.tv_inventory_item_title, material.getName());
        holder.setImageBitmap(R.id.img_inventory_item_icon, material.getIcon());
        holder.setText(R.id.tv_inventory_item_count, String.valueOf(material.getCount()));

        ImageView imgCommFalg = (ImageView) holder.findView(R.id.img_inventory_item_comm_flag);
        // Evaluated at bind time and captured. The popup label and the toggle use this value, so
        // the flag icon and label only reflect a save or delete once the row is rebound; the
        // listener callback is the hook for that.
        final boolean isCommon = MaterialCatalog.create().isSaved(material, mContext);

        // INVISIBLE rather than GONE keeps the flag's space, so the row layout does not shift
        // between common and other items.
        imgCommFalg.setVisibility(isCommon ? View.VISIBLE : View.INVISIBLE);

        RelativeLayout container = (RelativeLayout) holder.findView(R.id.ll_inventory_item);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v, material, isCommon, position);
            }
        });
    }

    public void showMenu(final View parent, final MaterialModel material,
                         final boolean isCommon, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.mc4399_view_inventory_menu, null);
        // Fixed 130 by 90 dp popup converted to pixels. The last argument makes it focusable, and
        // the background drawable is set right after.
        final PopupWindow popupWindow = new PopupWindow(contentView, DensityUtils.dp2px(mContext, 130), DensityUtils.dp2px(mContext, 90), true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_inventory_item_menu));
        //popup的位置
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int desplayHeight = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        int xOffset;
        int yOffset;
        // Items whose top is in the upper half of the screen open the menu downward from the
        // item's top; the others open it upward, with its bottom aligned to the item's bottom.
        // Example with x at 500, item width 200, popup width 390 px and 2 dp equal to 6 px:
        // xOffset = 500 - 390 + 200 + 6 = 316. The popup's right edge is then at 706, 6 px past
        // the item's right edge at 700.
        if (location[1] < desplayHeight / 2) {// 向下弹出
            xOffset = location[0] - popupWindow.getWidth() + parent.getWidth() + DensityUtils.dp2px(mContext, 2);
            yOffset = location[1];
        } else {// 向上弹出
            xOffset = location[0] - popupWindow.getWidth() + parent.getWidth() + DensityUtils.dp2px(mContext, 2);
            // Item top minus popup height plus item height puts the popup's bottom edge level with
            // the item's bottom edge.
            yOffset = location[1] - popupWindow.getHeight() + parent.getHeight();
        }
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xOffset, yOffset);

        TextView btnMenuAdd = (TextView) contentView.findViewById(R.id.btn_inventory_menu_add);
        TextView btnMenuSetCommon = (TextView) contentView.findViewById(R.id.btn_inventory_menu_set_common);
        if (isCommon) {
            btnMenuSetCommon.setText("取消常用");
        } else {
            btnMenuSetCommon.setText("设为常用");
        }

        // Subclass hook for the first button; the adapter position is passed in as its type
        // argument.
        bindMenuButton(material, popupWindow, btnMenuAdd, position);

        ClickThrottle.throttleClick(btnMenuSetCommon, new Action1() {
            @Override
            public void call(Object o) {
                // A common material is deleted and any other one is saved. The popup closes in
                // both cases before the listener is told.
                if (isCommon) {
                    material.delete();
                    popupWindow.dismiss();
                } else {
                    material.save();
                    popupWindow.dismiss();
                }
                clickListener.onSetComment();
            }
        });
    }

    /**
     * Default first button, labelled "删除" (delete). It posts a ModeEvent whose mode is the
     * position narrowed to a byte; positions above 127 wrap, for example 200 becomes -56.
     */
    protected void bindMenuButton(final MaterialModel model, final PopupWindow popupWindow, TextView view, final int type) {
        view.setText("删除");
        ClickThrottle.throttleClick(view, new Action1() {
            @Override
            public void call(Object o) {
                RxBus.getInstance().post(new ModeEvent().setMode((byte) type));
                popupWindow.dismiss();
            }
        });
    }

    public void setCommentClickListener(SetCommentClickClistener clickCommentListener) {
        this.clickListener = clickCommentListener;
    }

    /**
     * Lets the owner react after a material has been saved or deleted as common.
     */
    public interface SetCommentClickClistener {
        void onSetComment();
    }
}
