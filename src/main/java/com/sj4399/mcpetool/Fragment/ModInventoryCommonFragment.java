/*
 * Inventory tab whose header holds a separate list of usual items from
 * ItemDataRegistry.usualItems, with a centered placeholder text, above the base material list.
 * createHeaderView rebuilds the header, placeholder and adapter for every new view. onResume
 * reloads the usual items from the database into that adapter.
 */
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

public class ModInventoryCommonFragment extends ModInventoryBaseFragment {
    public TextView emptyText;
    private LinearLayout headerLayout;
    private CommonInventoryAdapter usualAdapter;
    private ListView usualList;

    @Override
    protected View createHeaderView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Uses the current activity as the context; the header is rebuilt on each onCreateView, so
        // it does not outlive that activity.
        headerLayout = new LinearLayout(getActivity());
        emptyText = new TextView(getActivity());
        headerLayout.setLayoutParams(lp);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        emptyText.setLayoutParams(lp);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(16);
        emptyText.setTextColor(getActivity().getResources().getColor(R.color.font_dimgray));
        emptyText.setPadding(0, DensityUtil.dip2px(getActivity(), 150), 0, 0);
        emptyText.setText("没有物品");
        // The placeholder's visibility is set from the list size only at build time; for example,
        // zero usual items makes it visible above an empty list.
        if (ItemDataRegistry.usualItems.size() == 0)
            emptyText.setVisibility(View.VISIBLE);
        else
            emptyText.setVisibility(View.GONE);
        usualList = new ListView(getActivity());
        usualList.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_line2));
        usualList.setLayoutParams(lp);
        usualList.setDividerHeight(1);
        // listener was set in onAttach, which runs before onCreateView, so the adapter receives
        // the current activity.
        usualAdapter = new CommonInventoryAdapter(getActivity(), TAG, emptyText, listener);
        usualList.setAdapter(usualAdapter);
        usualAdapter.setData(ItemDataRegistry.usualItems);
        headerLayout.addView(emptyText);
        headerLayout.addView(usualList);
        return headerLayout;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads from the "maprec" database on every resume and replaces the shared registry
        // list. usualAdapter already exists because createHeaderView runs in onCreateView, which comes
        // before onResume.
        ItemDataRegistry.usualItems = FinalDb.create(getActivity(), "maprec").findAll(MaterialModel.class);
        usualAdapter.setData(ItemDataRegistry.usualItems);
    }
}
