/*
 * Shows a material list as an expandable list in which runs of related materials fold under one
 * group. getInstance stores the list in the fragment arguments. onCreate reads the list back and
 * groups it once with expandData. initViewAndData then hands the groups to InventoryExpandAdapter.
 * A click reported by the adapter toggles that group open or shut, and each resume redraws the
 * list.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.InventoryExpandAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;
import java.util.List;

public class InventoryContentExpandFragment extends BaseFragment {

    @Bind(R.id.recycle_material_content_expand)
    ExpandableListView mListView;

    @Bind(R.id.tv_inventory_fragment_empty)
    TextView mInventoryEmpty;

    private InventoryExpandAdapter adapter;
    /**
     * Built once in onCreate; later events do not regroup it.
     */
    private List<List<MaterialModel>> materialList;

    /**
     * Arguments hold the list, so onCreate can rebuild the groups if the framework recreates the
     * fragment.
     */
    public static InventoryContentExpandFragment getInstance(ArrayList<MaterialModel> arrayList) {
        InventoryContentExpandFragment contentExpandFragment = new InventoryContentExpandFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_inventory_material_list", arrayList);
        contentExpandFragment.setArguments(bundle);
        return contentExpandFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Grouping happens here, before the view exists, so initViewAndData can rely on
        // materialList being set.
        materialList = expandData(getArguments().<MaterialModel>getParcelableArrayList("extra_inventory_material_list"));

    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_material_content_expand;
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData(View view) {
        adapter = new InventoryExpandAdapter(getActivity());
        // Removes the default arrow, leaving expansion to the adapter's own click callback.
        mListView.setGroupIndicator(null);
        mListView.setDividerHeight(1);
        mListView.setAdapter(adapter);
        // The adapter reports whether the clicked group is open; an open group is collapsed, and a
        // closed one is expanded with animation.
        adapter.setListener(new InventoryExpandAdapter.OnInventoryClickListener() {
            @Override
            public void onClick(boolean isExpanded, int position) {
                if (isExpanded){
                    mListView.collapseGroup(position);
                } else {
                    mListView.expandGroup(position, true);
                }
            }
        });
        setData();
    }


    // Groups consecutive groupable materials sharing a key; other materials become single-item groups.
    public List<List<MaterialModel>> expandData(List<MaterialModel> materialList) {

        // Example: for groupable A, groupable A, non-groupable X, groupable B, with no other keys
        // equal, the result is [[A, A], [X], [B]], and empty input gives an empty result.
        List<List<MaterialModel>> materialModelList = new ArrayList<>();
        List<MaterialModel> modelList = new ArrayList<>();
        for (int i = 0; i < materialList.size(); i++) {
            if (materialList.get(i).isGroupable()) {
                // The comparison uses the previous item's key whether or not that item is
                // groupable.
                if (i > 0 && materialList.get(i).getGroupKey().equals(materialList.get(i - 1).getGroupKey())) {
                    modelList.add(materialList.get(i));
                } else {
                    // A non-groupable item's list was already added when it was created, so this
                    // check keeps it from being added twice.
                    if (!modelList.isEmpty() && modelList.get(0).isGroupable()) {
                        materialModelList.add(modelList);
                    }
                    modelList = new ArrayList<>();
                    modelList.add(materialList.get(i));
                }
            } else {
                if (!modelList.isEmpty() && modelList.get(0).isGroupable()) {
                    materialModelList.add(modelList);
                }
                modelList = new ArrayList<>();
                modelList.add(materialList.get(i));
                materialModelList.add(modelList);
            }
        }
        // Adds the final run of groupables, which the loop only flushes when a later item starts a
        // new group.
        if (!modelList.isEmpty() && modelList.get(0).isGroupable()) {
            materialModelList.add(modelList);
        }

        return materialModelList;
    }

    private void setData() {
        // With no groups, only the label is shown and the adapter is not refreshed.
        if (materialList.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
            adapter.refresh(materialList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row each time the fragment resumes.
        adapter.notifyDataSetChanged();
    }
}
