package cn.m4399.gdui.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.m4399.gdui.R;
import cn.m4399.gdui.view.NormalItemView;
import cn.m4399.gdui.view.callback.ItemClickedListener;
import cn.m4399.gdui.view.item.MoneyItem;

import java.util.Arrays;
import java.util.List;

/**
 * The adapter used to generate the GridView and its child view will be the
 * template of normal money item.
 */
public abstract class NormalTableAdapter extends BaseAdapter {
    private final List<MoneyItem> mMoneyItems;
    private final ItemClickedListener mItemListener;

    /**
     * The list is stored as given, so later changes to it show up in getCount and getItem.
     */
    public NormalTableAdapter(List<MoneyItem> items, ItemClickedListener listener) {
        mMoneyItems = items;
        mItemListener = listener;
    }

    @Override
    public int getCount() {
        return mMoneyItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mMoneyItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup parent) {
        Object binding = Arrays.asList(i, mMoneyItems.get(i));
        if (contentView == null || !binding.equals(contentView.getTag(R.id.m4399_gdui_ll_money_item))) {
            // A new view is bound to its item and position only here. A recycled contentView that
            // was bound to another item or position is replaced by a new one.
            contentView = new NormalItemView(parent, mMoneyItems.get(i), i, mItemListener);
            contentView.setTag(R.id.m4399_gdui_ll_money_item, binding);
        }

        if (isDefault(i)) {
            contentView.findViewById(R.id.m4399_gdui_ll_money_item).setSelected(true);
        }

        return contentView;
    }

    /**
     * Subclasses choose the position that starts selected. getView marks it selected on every call
     * for that position.
     */
    public abstract boolean isDefault(int i);
}
