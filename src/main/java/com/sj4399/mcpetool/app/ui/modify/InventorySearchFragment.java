/*
 * Lets the user search materials by text and lists the matches. The list passed through
 * getInstance fills the RecyclerView at first. After that, each text change runs a fresh catalog
 * search and replaces the rows with its results. The fragment registers itself as the EditText's
 * TextWatcher, and only onTextChanged does any work.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.InventoryAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.BackPackItemDelegate;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.inventory.MaterialCatalog;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;
import java.util.List;

public class InventorySearchFragment extends BaseFragment implements TextWatcher {

    @Bind(R.id.et_fragment_material_search)
    EditText mEditTextSearchs;

    @Bind(R.id.recycle_material_content)
    RecyclerView mRecycle;

    @Bind(R.id.tv_inventory_fragment_empty)
    TextView mInventoryEmpty;

    private InventoryAdapter adapter;
    /**
     * Shown only until the first text change; later rows come from the catalog search, not from
     * this list.
     */
    private ArrayList<MaterialModel> materialList;

    public static InventorySearchFragment getInstance(ArrayList<MaterialModel> arrayList) {
        InventorySearchFragment searchFragment = new InventorySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_inventory_material_list", arrayList);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so it is ready when initViewAndData calls setData.
        materialList = getArguments().getParcelableArrayList("extra_inventory_material_list");
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_material_search;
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
        // The watcher is added before the initial setData, but no text change occurs during setup,
        // so the first rows come from the arguments.
        mEditTextSearchs.addTextChangedListener(this);
        adapter.setCommenClick(new BackPackItemDelegate.SetCommentClickClistener() {
            @Override
            public void onSetComment() {
                adapter.notifyDataSetChanged();
            }
        });
        // Fills the rows from the fragment's arguments.
        setData(materialList);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches on every keystroke, including deletions; an empty result switches to the empty
        // label through setData.
        List<MaterialModel> lists = MaterialCatalog.create().search(s.toString());
        setData(lists);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * mmList must be non-null. An empty result shows the label and clears the adapter rows.
     */
    private void setData(List<MaterialModel> mmList) {
        if (mmList.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
            adapter.refresh(mmList);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
            adapter.refresh(mmList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on each resume.
        adapter.notifyDataSetChanged();
    }
}
