/*
 * Loads the inventory catalogue from XML resources into the shared ItemDataRegistry and shows one
 * category at a time in a single container. onCreate fills each registry list once. Where an icon
 * XML is given, it cuts per-item icons out of an asset sprite sheet using regions read from that
 * XML. It also builds every view up front, so onCreateView only stacks them in a fresh
 * LinearLayout. selectCategory then swaps which of the plain list, expandable list, search panel
 * or empty text is visible and which registry list feeds the adapter, while searchMaterials
 * matches names against the item map filled during loading.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.Adapter.ExpandableInventoryAdapter;
import com.sj4399.mcpetool.Adapter.InventoryAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.core.inventory.IconRegion;
import com.sj4399.mcpetool.model.ItemKey;
import com.sj4399.mcpetool.model.MaterialModel;
import com.sj4399.mcpetool.model.video.ItemEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalDb;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ModInventoryContentFragment extends Fragment {
    /**
     * Adapter for the plain item list; it is reused for every non-grouped category by replacing
     * its data.
     */
    private InventoryAdapter2 contentAdapter;

    //搜索界面
    private List<MaterialModel> searchResults;
    public EditText searchInput;
    private View searchView;
    private LinearLayout emptyHint;
    private LinearLayout container;
    private ListView itemList;
    private ListView searchList;
    private TextView emptyText;
    /**
     * Adapter bound to the search panel's result list.
     */
    InventoryAdapter2 searchAdapter;
    /**
     * Set from the host activity in onAttach; the interface declares no methods, so the cast only
     * checks the activity's type.
     */
    private ContentListener listener;
    private ExpandableListView expandableList;
    /**
     * Recreated each time the other category is selected.
     */
    private ExpandableInventoryAdapter expandableAdapter;

    /**
     * Reads icon elements from an XML resource into sprite-sheet regions in document order, so the
     * nth region belongs to the nth named item read by loadMaterials. A resource id of 0 yields
     * null instead of a list, which loadMaterials takes to mean no icons. Parse and IO errors are
     * printed and the regions read so far are returned.
     */
    private List<IconRegion> parseIconRects(int iconResId) {
        List<IconRegion> rects = new ArrayList<IconRegion>();
        if (iconResId == 0) {
            rects = null;
        } else {
            XmlResourceParser iconParser = getResources().getXml(iconResId);
            try {
                // Every parser event is visited, but only the start tag of icon carries
                // attributes: getAttributeCount is -1 on other events, so an end tag leaves iconId
                // at -1 and adds nothing.
                while (iconParser.next() != XmlPullParser.END_DOCUMENT) {
                    // Reset on every event, so an icon that lacks x, y, width or height gets 0 for
                    // that value.
                    int iconId = -1;
                    int top = 0;
                    int left = 0;
                    int width = 0;
                    int height = 0;
                    String itemTag = iconParser.getName();
                    if (itemTag != null) {
                        if (itemTag.equals("icon")) {
                            int count = iconParser.getAttributeCount();
                            top = 0;
                            left = 0;
                            width = 0;
                            height = 0;
                            iconId = -1;
                            for (int i = 0; i < count; i++) {
                                String name = iconParser.getAttributeName(i);
                                String value = iconParser.getAttributeValue(i);
                                if (name != null) {
                                    if (name.equals("id")) {
                                        // A non-numeric attribute value throws
                                        // NumberFormatException, which is not among the exceptions
                                        // caught below and so propagates to the caller.
                                        iconId = Integer.parseInt(value);
                                    } else if (name.equals("x")) {
                                        left = Integer.parseInt(value);
                                    } else if (name.equals("y")) {
                                        top = Integer.parseInt(value);
                                    } else if (name.equals("width")) {
                                        width = Integer.parseInt(value);
                                    } else if (name.equals("height")) {
                                        height = Integer.parseInt(value);
                                    }
                                }
                            }
                        }
                    }
                    // Only icons with an id attribute are kept; the id is stored, but
                    // loadMaterials matches regions to items by position, not by id.
                    if (iconId != -1) {
                        IconRegion iconRect = new IconRegion(iconId, left, top, width, height);
                        rects.add(iconRect);
                    }
                }
            } catch (XmlPullParserException xmlParseException) {
                xmlParseException.printStackTrace();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            } finally {
                // Runs on every path, including a NumberFormatException thrown from an attribute.
                iconParser.close();
            }
        }
        return rects;
    }
    /**
     * Parses item elements from resId into MaterialModel objects. When iconResId is non-zero it
     * also crops each item's icon and registers an ItemEntry in ItemDataRegistry.itemMap. Items
     * already present in the version-matched items105 or items110 list are left out of the result,
     * and the remaining items that match a stored usual item are marked collected. With iconResId
     * 0 and an empty assetPath, no bitmap is read, no icons are cut and the map is left untouched.
     */
    @SuppressWarnings("rawtypes")
    private List<MaterialModel> loadMaterials(int resId, int iconResId,
                                              String assetPath) {
        AssetManager manager = getActivity().getAssets();
        List<MaterialModel> materials = new ArrayList<MaterialModel>();
        List datas = new ArrayList<MaterialModel>();
        List<IconRegion> iconRects = parseIconRects(iconResId);
        XmlResourceParser parser = null;
        try {
            Bitmap iconSheet = null;
            boolean isNewItem = true;
            // An empty path skips decoding and leaves iconSheet null; every call in onCreate
            // passes a path exactly when it passes an icon XML.
            if (!assetPath.equals("")) {
                InputStream iconSheetStream = manager.open(assetPath);
                iconSheet = BitmapFactory.decodeStream(iconSheetStream);
                iconSheetStream.close();
            }
            // Counts named items, not parser events, so it indexes iconRects in step with the icon
            // XML: the third named item (index 2) is cut with the third region.
            int currentIconIndex = 0;
            parser = getResources().getXml(resId);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                String elementTag = parser.getName();
                // Reset on every event so nothing carries over from a previous item; attributes
                // exist only on the start tag of item, and its end tag leaves itemName null and so
                // produces nothing.
                int itemId = 0;
                int itemDamage = 0;
                int itemSort = 0;
                String itemName = null;
                boolean isType = false;
                String itemTypeName = "";
                String itemSubName = "";
                isNewItem = true;
                if (elementTag != null) {
                    if (elementTag.equals("item")) {
                        int count = parser.getAttributeCount();
                        for (int i = 0; i < count; i++) {
                            String name = parser.getAttributeName(i);
                            String value = parser.getAttributeValue(i);
                            if (name != null) {
                                if (name.equals("id")) {
                                    itemId = Integer.parseInt(value);
                                } else if (name.equals("name")) {
                                    itemName = value;
                                } else if (name.equals("damage")) {
                                    itemDamage = Integer.parseInt(value);
                                } else if (name.equals("sort")) {
                                    itemSort = Integer.parseInt(value);
                                } else if (name.equals("typename")) {
                                    // A non-empty typename marks the item as a type entry; an
                                    // empty one keeps isType false.
                                    if (!value.equals("")) {
                                        isType = true;
                                        itemTypeName = value;
                                    } else {
                                        itemTypeName = value;
                                    }
                                } else if (name.equals("subname")) {
                                    itemSubName = value;
                                }
                            }
                        }
                        // Items without a name attribute are skipped and do not advance
                        // currentIconIndex.
                        if (itemName != null) {
                            MaterialModel model = new MaterialModel(itemName, itemId, itemDamage, itemSort,
                                    isType, itemTypeName, itemSubName);
                            // Runs before the version check, so an item dropped below still gets
                            // its icon and itemMap entry and can still be found by
                            // searchMaterials.
                            if (iconRects != null) {
                                // Crops the region with no matrix and no filtering. If there are
                                // more named items than regions, get throws
                                // IndexOutOfBoundsException; the catch below takes it and parsing
                                // ends with the items read so far.
                                Bitmap currentIcon = Bitmap.createBitmap(iconSheet, iconRects
                                        .get(currentIconIndex).getX(), iconRects
                                        .get(currentIconIndex).getY(), iconRects
                                        .get(currentIconIndex).getWidth(), iconRects
                                        .get(currentIconIndex).getHeight(), null, false);
                                model.setIcon(currentIcon);
                                ItemKey key = new ItemKey(itemId, itemDamage);
                                ItemEntry item = new ItemEntry(itemName, currentIcon, isType,
                                        itemTypeName, itemSubName, itemSort);
                                // Keyed by id and damage, so a later item with the same pair
                                // replaces the earlier entry.
                                ItemDataRegistry.itemMap.put(key, item);
                            }
                            // Items are dropped only when AppConfig.version contains "0.10" or
                            // "0.11", and only those whose id and damage appear in the matching
                            // list. While items105 or items110 is itself loading it is still null,
                            // so neither list is filtered against itself; with a 0.10 version,
                            // items110 is filtered against items105.
                            if (AppConfig.version.indexOf("0.10") != -1) {
                                if (ItemDataRegistry.items105 != null) {
                                    for (int j = 0; j < ItemDataRegistry.items105
                                            .size(); j++) {
                                        if (ItemDataRegistry.items105.get(j).getTypeid() == itemId
                                                && ItemDataRegistry.items105.get(j)
                                                .getDamage() == itemDamage) {
                                            isNewItem = false;
                                            break;
                                        }
                                    }

                                }
                            } else if (AppConfig.version.indexOf("0.11") != -1) {
                                if (ItemDataRegistry.items110 != null) {
                                    for (int k = 0; k < ItemDataRegistry.items110
                                            .size(); k++) {
                                        if (ItemDataRegistry.items110.get(k).getTypeid() == itemId
                                                && ItemDataRegistry.items110.get(k)
                                                .getDamage() == itemDamage) {
                                            isNewItem = false;
                                            break;
                                        }
                                    }

                                }
                            }
                            if (isNewItem) {
                                materials.add(model);
                            }
                            currentIconIndex++;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any failure inside the try, such as a missing asset or a bad number, stops parsing
            // and keeps what was collected so far.
            e.printStackTrace();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        //查询是否在常用界面清单中
        if (ItemDataRegistry.usualItems != null) {
            // Marks each result that shares id and damage with a stored usual item, so its collect
            // flag is set on the shared list.
            for (int i = 0; i < ItemDataRegistry.usualItems.size(); i++) {
                for (int j = 0; j < materials.size(); j++) {
                    if (ItemDataRegistry.usualItems.get(i).getTypeid() == materials.get(j)
                            .getTypeid()
                            && ItemDataRegistry.usualItems.get(i).getDamage() == materials
                                .get(j).getDamage()) {
                        materials.get(j).setCollect(true);
                        // Stops at the first match for this usual item, so a later duplicate in
                        // materials stays unmarked.
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        return materials;
    }

    /**
     * Requires the host activity to implement ContentListener; otherwise attaching fails with a
     * ClassCastException that carries a message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ContentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Each registry list is loaded only while it is null, so the parsing runs once and later
     * instances reuse the shared lists. items105 and items110 come first because loadMaterials
     * filters against them. usualItems is read from the maprec FinalDb before the four category
     * lists so their collect flags are set while they load. All views are built here rather than
     * in onCreateView, so they survive a view recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (ItemDataRegistry.items105 == null) {
            ItemDataRegistry.items105 = loadMaterials(R.xml.item_data_105, 0, "");
        }
        if (ItemDataRegistry.items110 == null) {
            ItemDataRegistry.items110 = loadMaterials(R.xml.item_data_110, 0, "");
        }

        if (ItemDataRegistry.usualItems == null) {
            ItemDataRegistry.usualItems = FinalDb.create(getActivity(),
                    "maprec").findAll(MaterialModel.class);
        }
        if (ItemDataRegistry.blockItems == null) {
            ItemDataRegistry.blockItems = loadMaterials(
                    R.xml.item_data_blocks, R.xml.icon_blocks, "gui/blocks.png");
        }
        if (ItemDataRegistry.ornamentItems == null) {
            ItemDataRegistry.ornamentItems = loadMaterials(
                    R.xml.item_data_omament, R.xml.icon_omament, "gui/omament.png");
        }
        if (ItemDataRegistry.equipItems == null) {
            ItemDataRegistry.equipItems = loadMaterials(
                    R.xml.item_data_equip, R.xml.icon_equip, "gui/equip.png");
        }
        if (ItemDataRegistry.otherItems == null) {
            ItemDataRegistry.otherItems = loadMaterials(
                    R.xml.item_data_other, R.xml.icon_other, "gui/other.png");
        }
        // One params object is shared by both lists; each fills the container.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentAdapter = new InventoryAdapter2(getActivity(), null, "ModInventoryContentFragment");
        searchAdapter = new InventoryAdapter2(getActivity(), null, "ModInventoryContentFragment");
        itemList = new ListView(getActivity());
        itemList.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_line2));
        itemList.setLayoutParams(layoutParams);
        itemList.setDividerHeight(1);
        expandableList = new ExpandableListView(getActivity());
        expandableList.setLayoutParams(layoutParams);
        expandableList.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_line2));
        expandableList.setDividerHeight(1);
        expandableList.setGroupIndicator(null);
        itemList.setAdapter(contentAdapter);
        emptyText = new TextView(getActivity());
        LayoutParams nParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Pushes the empty message about 150dp down, converted to pixels for the screen density.
        nParams.setMargins(0, DensityUtil.dip2px(getActivity(), 150.0f), 0, 0);
        emptyText.setLayoutParams(nParams);
        emptyText.setText("没有物品");
        // Stays hidden until selectCategory finds no usual items.
        emptyText.setVisibility(View.GONE);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(16.0f);
        emptyText.setTextColor(getActivity().getResources().getColor(R.color.font_dimgray));
        initSearchView();
    }

    /**
     * 初始化搜索界面
     */
    private void initSearchView() {
        // Must run after searchAdapter is created, because the result list is bound to it here.
        searchView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_inventory_search, null);
        searchInput = (EditText) searchView.findViewById(R.id.et_inventory_search);//获取搜索框
        emptyHint = (LinearLayout) searchView
                .findViewById(R.id.ll_inventory_search_negative);//无匹配结果提示
        searchList = (ListView) searchView.findViewById(R.id.lv_inventory_search_list);//搜索列表框
        searchResults = new ArrayList<MaterialModel>();
        searchList.setAdapter(searchAdapter);//设置结果列表适配器

        searchInput.setOnFocusChangeListener(new KeyboardHider(this));
        searchInput.addTextChangedListener(new ContentSearchTextWatcher(this));
    }

    /**
     * Reuses the views built in onCreate. The previous container is emptied first because a view
     * can have only one parent, and addView on a child that is still attached would throw
     * IllegalStateException. Starts on usual items when any are stored, otherwise on the search
     * panel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup tabGroup,
                             Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        container = new LinearLayout(getActivity());
        container.addView(emptyText);
        container.addView(itemList);
        container.addView(expandableList);
        container.addView(searchView);

        if (ItemDataRegistry.usualItems != null
                && ItemDataRegistry.usualItems.size() > 0) {
            contentAdapter.setData(ItemDataRegistry.usualItems);
            expandableList.setVisibility(View.GONE);
            itemList.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            expandableList.setVisibility(View.GONE);
            itemList.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
        return container;
    }

    /**
     * Returns fresh MaterialModel copies of every itemMap entry whose name contains searchString,
     * matched case-sensitively by indexOf; setIcon and setCollect are not called on them. Only
     * items loaded with an icon XML are in itemMap. An empty or null string shows the no-result
     * hint, hides the list and returns an empty list; a non-empty string shows the list even when
     * nothing matched.
     */
    final List<MaterialModel> searchMaterials(String searchString) {
        List<MaterialModel> searchResults = new ArrayList<MaterialModel>();
        if (TextUtils.isEmpty(searchString)) {
            emptyHint.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            return searchResults;
        } else {
            searchResults.clear();
            Set set = ItemDataRegistry.itemMap.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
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
                    searchResults.add(model);
                }
            }
            emptyHint.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
        }
        return searchResults;
    }

    /**
     * Switches the visible panel by key: usual, blocks, omament, equip, other or search. Any other
     * key, or a category whose registry list is still null, leaves the display unchanged. For
     * usual, a null or empty list shows the empty text instead of the list.
     */
    public void selectCategory(String category) {
        switch (category) {
            case "usual": {
                if (ItemDataRegistry.usualItems != null
                        && ItemDataRegistry.usualItems.size() > 0) {
                    contentAdapter.setData(ItemDataRegistry.usualItems);
                    expandableList.setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    expandableList.setVisibility(View.GONE);
                    itemList.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
            break;
            case "blocks": {
                if (ItemDataRegistry.blockItems != null) {
                    contentAdapter.setData(ItemDataRegistry.blockItems);
                    expandableList.setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            }
            break;
            case "omament": {
                if (ItemDataRegistry.ornamentItems != null) {
                    contentAdapter.setData(ItemDataRegistry.ornamentItems);
                    expandableList.setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            }
            break;
            case "equip": {
                if (ItemDataRegistry.equipItems != null) {
                    contentAdapter.setData(ItemDataRegistry.equipItems);
                    expandableList.setVisibility(View.GONE);
                    itemList.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            }
            break;
            case "other": {
                if (ItemDataRegistry.otherItems != null) {
                    // Rebuilds the grouped adapter from the current otherItems on every selection,
                    // grouping with ModInventoryBaseFragment.groupMaterials; no listener is
                    // passed.
                    expandableAdapter = new ExpandableInventoryAdapter(getActivity(),
                            ModInventoryBaseFragment.groupMaterials(ItemDataRegistry.otherItems), null,
                            "ModInventoryContentFragment", expandableList);
                    expandableList.setAdapter(expandableAdapter);
                    expandableList.setVisibility(View.VISIBLE);
                    itemList.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            }
            break;
            // Only shows the search panel; the input and results stay as they were.
            case "search": {
                expandableList.setVisibility(View.GONE);
                itemList.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
            break;
            default:
        }

    }

    /**
     * Has no methods; onAttach requires the host activity to implement it.
     */
    public interface ContentListener {
    }

}
