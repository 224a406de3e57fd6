/*
 * Expandable adapter over a list of groups, each a list of MaterialModel. Every row is built by
 * InventoryAdapter2.rowView, with an inner InventoryAdapter2 as its click target. That inner
 * adapter's notifyDataSetChanged is redirected here, so changes its row handlers make are redrawn
 * by this expandable list.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sj4399.mcpetool.Fragment.ModInventoryBaseFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.model.MaterialModel;

import java.util.List;

/**
 * The "other" tab: items of one kind form a group under the kind's name, with the kinds as
 * children; a lone item is a group without children. Rows act as in the picker.
 */
public class ExpandableInventoryAdapter extends BaseExpandableListAdapter {
    private final List<List<MaterialModel>> groups;
    private final InventoryAdapter2 rows;

    public ExpandableInventoryAdapter(Context context, List<List<MaterialModel>> groups,
                                      ModInventoryBaseFragment.InventoryListener listener, String tag,
                                      ExpandableListView listView) {
        this.groups = groups;
        // Without this redirect, model changes made through the inner adapter's row handlers would
        // not reach the expandable list that shows those rows.
        this.rows = new InventoryAdapter2(context, listener, tag) {
            @Override
            public void notifyDataSetChanged() {
                ExpandableInventoryAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = groups.get(groupPosition).size();
        // A group of one has no children and shows as a single item row. For example, group sizes
        // 1 and 3 give 0 and 3 children.
        return size > 1 ? size : 0;
    }

    @Override
    public List<MaterialModel> getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public MaterialModel getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and are not stable, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        List<MaterialModel> group = groups.get(groupPosition);
        // The group row is first built as an ordinary row for the group's first item, then
        // adjusted below when the group holds several items.
        View view = InventoryAdapter2.rowView(parent.getContext(), convertView, parent, group.get(0), rows,
                R.layout.mc4399_item_modify_inventory);
        if (group.size() > 1) {
            ((TextView) view.findViewById(R.id.tv_inventory_item_title)).setText(group.get(0).getTypename());
            // A multi-item group header must not act as its first item, so its click handler is
            // removed and the item marks are hidden. Group clicks then fall to the list, which
            // expands or collapses the group.
            view.setOnClickListener(null);
            view.setClickable(false);
            view.findViewById(R.id.img_inventory_item_meun).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.img_inventory_item_comm_flag).setVisibility(View.INVISIBLE);
        } else {
            // Set back to visible because a recycled view may come from a multi-item group that
            // hid the menu mark.
            view.findViewById(R.id.img_inventory_item_meun).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        MaterialModel model = getChild(groupPosition, childPosition);
        View view = InventoryAdapter2.rowView(parent.getContext(), convertView, parent, model, rows,
                R.layout.mc4399_item_modify_inventory_child);
        ((TextView) view.findViewById(R.id.tv_inventory_item_subtitle)).setText(model.getSubname());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
