package com.sj4399.mcpetool.Fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.Adapter.CommonInventoryAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.model.MaterialModel;

import net.tsz.afinal.FinalDb;

/**
 * Common tab: its header is a vertical layout holding an empty-state text and a second list of
 * commonMaterials.
 */
public class ModInventoryCommonFragment extends ModInventoryBaseFragment {
    public TextView emptyText;
    private LinearLayout container2;
    private CommonInventoryAdapter adapter2;
    private ListView listView2;

    @Override
    protected View createHeaderView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container2 = new LinearLayout(getActivity());
        emptyText = new TextView(getActivity());
        container2.setLayoutParams(lp);
        container2.setOrientation(LinearLayout.VERTICAL);
        emptyText.setLayoutParams(lp);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(16);
        emptyText.setTextColor(getActivity().getResources().getColor(R.color.font_dimgray));
        emptyText.setPadding(0, DensityUtil.dip2px(getActivity(), 150), 0, 0);
        emptyText.setText("没有物品");
        // Visibility reflects the list only at the moment the header is built.
        if (ItemDataRegistry.usualItems.size() == 0)
            emptyText.setVisibility(View.VISIBLE);
        else
            emptyText.setVisibility(View.GONE);
        listView2 = new ListView(getActivity());
        listView2.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_line2));
        listView2.setLayoutParams(lp);
        listView2.setDividerHeight(1);
        // The adapter is given emptyText together with the listener set in onAttach.
        adapter2 = new CommonInventoryAdapter(getActivity(), TAG, emptyText, listener);
        listView2.setAdapter(adapter2);
        adapter2.setData(ItemDataRegistry.usualItems);
        container2.addView(emptyText);
        container2.addView(listView2);
        return container2;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads from the "maprec" database on every resume and replaces the shared registry
        // list. adapter2 already exists because createHeaderView runs in onCreateView, which comes
        // before onResume.
        ItemDataRegistry.usualItems = FinalDb.create(getActivity(), "maprec").findAll(MaterialModel.class);
        adapter2.setData(ItemDataRegistry.usualItems);
    }
}
