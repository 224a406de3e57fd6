/*
 * Shows the other item category as a grouped, expandable list that it returns as the base
 * fragment's header view instead of passing items to loadMaterials. The groups come from the
 * inherited groupMaterials, applied to ItemDataRegistry.otherItems when the header is created.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout.LayoutParams;

import com.sj4399.mcpetool.Adapter.ExpandableInventoryAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.ItemDataRegistry;

public class ModInventoryOtherFragment extends ModInventoryBaseFragment {
    private ExpandableListView expandableList;
    private ExpandableInventoryAdapter expandableAdapter;
    @Override
    protected View createHeaderView() {
        expandableList = new ExpandableListView(getActivity());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        expandableList.setLayoutParams(layoutParams);
        expandableList.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_line2));
        expandableList.setLayoutParams(layoutParams);
        expandableList.setDividerHeight(1);
        expandableList.setGroupIndicator(null);
        // Uses the inherited listener and TAG; otherItems must already be loaded when the header
        // is built.
        expandableAdapter = new ExpandableInventoryAdapter(getActivity(),groupMaterials(ItemDataRegistry.otherItems),listener,TAG,expandableList);
        expandableList.setAdapter(expandableAdapter);
        return expandableList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
