package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.Fragment.ModInventoryBaseFragment;
import com.sj4399.mcpetool.model.MaterialModel;

import java.util.List;

/**
 * The usual items tab: like the picker, but an item whose mark is taken away leaves the list, and
 * the "no items" text shows when the list is empty.
 */
public class CommonInventoryAdapter extends InventoryAdapter2 {
    private final TextView emptyText;

    public CommonInventoryAdapter(Context context, String tag, TextView emptyText,
                                  ModInventoryBaseFragment.InventoryListener listener) {
        super(context, listener, tag);
        this.emptyText = emptyText;
    }

    @Override
    public void setData(List<MaterialModel> data) {
        super.setData(data);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).isCollect()) {
                items.remove(i);
            }
        }
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }
}
