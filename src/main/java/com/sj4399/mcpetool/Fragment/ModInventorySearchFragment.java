/*
 * Provides a search header that filters the shared item catalogue by name. createHeaderView
 * inflates the search layout, seeds its adapter with all four category lists, and attaches
 * SearchTextWatcher, SearchClickListener and KeyboardHider, each holding this fragment.
 * filterMaterials builds the list for a query and switches between the no-result hint and the
 * result list.
 */
package com.sj4399.mcpetool.Fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sj4399.mcpetool.Adapter.InventoryAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.model.ItemKey;
import com.sj4399.mcpetool.model.MaterialModel;
import com.sj4399.mcpetool.model.video.ItemEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ModInventorySearchFragment extends ModInventoryBaseFragment {

    public EditText searchInput;
    private LinearLayout emptyHint;
    private View searchView;
    ListView resultList;

    InventoryAdapter2 searchAdapter;
    InputMethodManager inputMethodManager;
    /**
     * The adapter starts with blocks, equip, ornament and other items appended in that order, so
     * all four registry lists must be loaded before the header is built. A separate KeyboardHider
     * handles each of focus changes, result clicks and touches on the list.
     */
    @Override
    protected View createHeaderView() {
        searchView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_inventory_search, null);
        searchInput = (EditText) searchView
                .findViewById(R.id.et_inventory_search);//获取搜索框
        emptyHint = (LinearLayout) searchView
                .findViewById(R.id.ll_inventory_search_negative);//无匹配结果提示
        resultList = (ListView) searchView
                .findViewById(R.id.lv_inventory_search_list);//搜索列表框
        searchAdapter = new InventoryAdapter2(getActivity(), listener, TAG,resultList);
        resultList.setAdapter(searchAdapter);//设置结果列表适配器
        searchAdapter.setData(ItemDataRegistry.blockItems);
        searchAdapter.addItems(ItemDataRegistry.equipItems);
        searchAdapter.addItems(ItemDataRegistry.ornamentItems);
        searchAdapter.addItems(ItemDataRegistry.otherItems);

        searchInput.setOnFocusChangeListener(new KeyboardHider(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnClickListener(new SearchClickListener(this));
        resultList.setOnItemClickListener(new KeyboardHider(this));
        resultList.setOnTouchListener(new KeyboardHider(this));
        return searchView;
    }
    /**
     * An empty or null query returns the four category lists concatenated in the same order as the
     * initial adapter data and shows the list. Any other query returns fresh MaterialModel copies,
     * with no icon set, of every itemMap entry whose name contains it case-sensitively, and the
     * hint appears only when nothing matched. It builds the list only and does not touch
     * searchAdapter.
     */
    List<MaterialModel> filterMaterials(String searchString) {
        List<MaterialModel> searchItems = new ArrayList<MaterialModel>();
        searchItems.clear();
        if (TextUtils.isEmpty(searchString)) {
            emptyHint.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            searchItems.addAll(ItemDataRegistry.blockItems);
            searchItems.addAll(ItemDataRegistry.equipItems);
            searchItems.addAll(ItemDataRegistry.ornamentItems);
            searchItems.addAll(ItemDataRegistry.otherItems);

        } else {
            Set set = ItemDataRegistry.itemMap.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                String itemName = ((ItemEntry) entry.getValue()).getName();
                if (itemName.indexOf(searchString.toString()) != -1) {
                    int itemId = ((ItemKey) entry.getKey()).getId();
                    int itemDamage = ((ItemKey) entry.getKey()).getDamage();
                    int itemSort = ((ItemEntry) entry.getValue()).getSort();
                    boolean Type = ((ItemEntry) entry.getValue()).isType();
                    String itemTypename = ((ItemEntry) entry.getValue()).getTypeName();
                    String itemSubname = ((ItemEntry) entry.getValue()).getSubName();
                    MaterialModel model = new MaterialModel(itemName, itemId,
                            itemDamage, itemSort, Type, itemTypename,
                            itemSubname);
                    searchItems.add(model);
                    emptyHint.setVisibility(View.GONE);
                    resultList.setVisibility(View.VISIBLE);
                }
            }
            if (searchItems.size() == 0) {
                emptyHint.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }
        }
        return searchItems;
    }

}
