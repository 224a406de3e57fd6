/*
 * Shows a flat, divided list of materials passed in through getInstance. The list travels in the
 * fragment arguments and is read back in onCreate. initViewAndData builds the RecyclerView and
 * hands the list to InventoryAdapter, or shows the empty label when the list has no entries. The
 * adapter's comment callback and every resume both redraw all rows.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.InventoryAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.BackPackItemDelegate;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;

public class InventoryContentFragment extends BaseFragment {

    /**
     * The list is stored in arguments under the same key onCreate reads.
     */
    public static InventoryContentFragment getInstance(ArrayList<MaterialModel> arrayList) {
        InventoryContentFragment contentFragment = new InventoryContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_inventory_material_list", arrayList);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Public and read once in onCreate; later changes to it reach the adapter only when setData
     * runs.
     */
    public ArrayList<MaterialModel> materialList;

    @Bind(R.id.recycle_material_content)
    RecyclerView mRecycle;

    @Bind(R.id.tv_inventory_fragment_empty)
    TextView mInventoryEmpty;

    private InventoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so materialList is set before initViewAndData uses it.
        materialList = getArguments().getParcelableArrayList("extra_inventory_material_list");
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_material_content;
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

        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.divider_gray).size(1).build());
        adapter = new InventoryAdapter(mRecycle, getActivity());
        mRecycle.setAdapter(adapter);
        // When an item delegate reports a comment being set, every row is redrawn.
        adapter.setCommenClick(new BackPackItemDelegate.SetCommentClickClistener() {
            @Override
            public void onSetComment() {
                adapter.notifyDataSetChanged();
            }
        });
        setData();
    }


    private void setData() {
        // An empty list only shows the label; the adapter keeps whatever it had.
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
        // Redraws every row on each resume.
        adapter.notifyDataSetChanged();
    }
}
