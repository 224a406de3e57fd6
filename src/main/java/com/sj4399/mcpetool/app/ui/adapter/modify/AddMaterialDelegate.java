/*
 * Backpack item delegate used when picking a material to add. It binds items like its parent but
 * hides the count. It replaces the popup's first menu button with an "添加" (add) action, which
 * posts a MaterialEvent carrying the material on the RxBus and closes the popup. Popup placement
 * and the set-common button are inherited unchanged.
 */
package com.sj4399.mcpetool.app.ui.adapter.modify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.events.MaterialEvent;

import rx.functions.Action1;

public class AddMaterialDelegate extends BackPackItemDelegate {

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindMaterial((MaterialModel) item, position, holder);
    }

    public AddMaterialDelegate(Context context) {
        super(context);
    }

    @Override
    public void bindMaterial(@NonNull MaterialModel material, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.bindMaterial(material, position, holder);
        TextView tvCount = (TextView) holder.findView(R.id.tv_inventory_item_count);
        // The parent has just filled the count text; GONE removes the view so it takes no space in
        // the row.
        tvCount.setVisibility(View.GONE);
    }

    @Override
    protected void bindMenuButton(final MaterialModel material, final PopupWindow popupWindow, TextView view, final int type) {
        view.setText("添加");
        // The click is throttled, and each tap posts one event for this popup's material before
        // dismissing.
        ClickThrottle.throttleClick(view, new Action1() {
            @Override
            public void call(Object o) {
                RxBus.getInstance().post(new MaterialEvent().setMaterial(material));
                popupWindow.dismiss();
            }
        });
    }
}
