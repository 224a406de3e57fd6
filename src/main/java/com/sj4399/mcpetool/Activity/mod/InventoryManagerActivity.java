package com.sj4399.mcpetool.Activity.mod;

import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.Activity.GameModeActivity;
import com.sj4399.mcpetool.Fragment.ModInventoryBaseFragment;
import com.sj4399.mcpetool.Fragment.ModInventoryBlocksFragment;
import com.sj4399.mcpetool.Fragment.ModInventoryCommonFragment;
import com.sj4399.mcpetool.Fragment.ModInventoryEquipFragment;
import com.sj4399.mcpetool.Fragment.ModInventoryOmamentFragment;
import com.sj4399.mcpetool.Fragment.ModInventoryOtherFragment;
import com.sj4399.mcpetool.Fragment.ModInventorySearchFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.data.ItemDataRegistry;
import com.sj4399.mcpetool.core.inventory.IconRegion;
import com.sj4399.mcpetool.model.ItemKey;
import com.sj4399.mcpetool.model.MaterialModel;
import com.sj4399.mcpetool.model.video.ItemEntry;
import com.sj4399.mcpetool.uikit.ImageClipView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Item picker with one fragment per category tab. It loads the item catalogs from XML into the
 * static ItemDataRegistry once, and shows inventory fill in the title bar.
 */
public class InventoryManagerActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        ModInventoryBaseFragment.InventoryListener {

    @Bind(R.id.rg_inventory_tab) RadioGroup modInventoryTab;
    @Bind(R.id.rb_inventory_tab_common) RadioButton modInventoryCommonTab;
    @Bind(R.id.rb_inventory_tab_search) RadioButton modInventorySearchTab;

    private Fragment commonFragment;
    private Fragment blocksFragment;
    private Fragment omamentFragment;
    private Fragment equipFragment;
    private Fragment otherFragment;
    private Fragment searchFragment;

    private ImageClipView clipView;

    /**
     * 加载Icon区域信息
     */
    private List<IconRegion> loadIconRects(int xmlid) {
        List<IconRegion> iconRects = new ArrayList<>();
        // An xmlid of 0 means there is no icon sheet. The null return tells loadItems to skip
        // icons and registration.
        if (xmlid == 0) {
            return null;
        }
        XmlResourceParser xmlPullParser = getResources().getXml(xmlid);
        try {
            // One IconRect is added per icon element, in document order. loadItems indexes this
            // list by position, not by the id attribute.
            while (xmlPullParser.next() != xmlPullParser.END_DOCUMENT) {
                // These are reset for every parser event. Only an event that supplied an id adds a
                // rect, and missing x, y, width or height stay 0.
                int iconid = -1;
                int offsetx = 0;
                int offsety = 0;
                int width = 0;
                int height = 0;
                if (xmlPullParser.getName() != null && xmlPullParser.getName().equals("icon")) {
                    int iconcount = xmlPullParser.getAttributeCount();
                    for (int i = 0; i < iconcount; i++) {
                        String name = xmlPullParser.getAttributeName(i);
                        String value = xmlPullParser.getAttributeValue(i);
                        if (name != null) {
                            if (name.equals("id")) {
                                // A non-numeric value throws NumberFormatException, which neither
                                // catch below handles.
                                iconid = Integer.parseInt(value);
                            } else if (name.equals("x")) {
                                offsetx = Integer.parseInt(value);
                            } else if (name.equals("y")) {
                                offsety = Integer.parseInt(value);
                            } else if (name.equals("width")) {
                                width = Integer.parseInt(value);
                            } else if (name.equals("height")) {
                                height = Integer.parseInt(value);
                            }
                        }
                    }

                }
                if (iconid != -1) {
                    IconRegion iconRect = new IconRegion(iconid, offsetx, offsety, width, height);
                    iconRects.add(iconRect);
                }
            }
        } catch (XmlPullParserException e) {
            // On a parse or read error, the rects read so far are still returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xmlPullParser.close();
        }
        return iconRects;
    }

    /**
     * 载入数据
     */
    private List<MaterialModel> loadItems(int res, int xmlid, String path) {
        // res is the item XML and xmlid the icon-rect XML, with 0 meaning none. path is the
        // sprite-sheet asset, with "" meaning none.
        AssetManager assetManager = getAssets();
        List<MaterialModel> itemModels = new ArrayList<MaterialModel>();

        List<IconRegion> iconRects = loadIconRects(xmlid);
        XmlResourceParser xmlPullParser = null;

        try {
            Bitmap bitmap = null;
            // An empty path skips decoding and leaves bitmap null.
            if (!path.equals("")) {
                InputStream in = assetManager.open(path);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            // Counts named items and indexes iconRects. The nth named item therefore takes the nth
            // rect, so both XML files must list entries in the same order.
            int iconid = 0;
            xmlPullParser = getResources().getXml(res);
            while (xmlPullParser.next() != xmlPullParser.END_DOCUMENT) {

                String materialname = null;
                int id = 0;
                int damage = 0;
                String typename = "";
                String subname = "";
                int sort = 0;
                boolean istype = false;
                int durable = 0;
                // Set to false when this id and damage already appear in the list for the detected
                // game version.
                boolean checkresult = true;
                ItemKey key = null;
                ItemEntry itemEntry = null;

                if (xmlPullParser.getName() != null && xmlPullParser.getName().equals("item")) {
                    int itemcount = xmlPullParser.getAttributeCount();
                    for (int i = 0; i < itemcount; i++) {
                        String name = xmlPullParser.getAttributeName(i);
                        String value = xmlPullParser.getAttributeValue(i);
                        if (name != null) {
                            if (name.equals("id")) {
                                id = Integer.parseInt(value);
                            } else if (name.equals("name")) {
                                materialname = value;
                            } else if (name.equals("damage")) {
                                damage = Integer.parseInt(value);
                            } else if (name.equals("sort")) {
                                sort = Integer.parseInt(value);
                            } else if (name.equals("typename")) {
                                // A non-empty typename marks the item as a typed entry.
                                if (!value.equals("")) {
                                    istype = true;
                                    typename = value;
                                } else {
                                    typename = value;
                                }
                            } else if (name.equals("subname")) {
                                subname = value;
                            } else if (name.equals("durable")) {
                                durable = Integer.parseInt(value);
                            }
                        }
                    }
                    // Items without a name are ignored and do not use up an icon.
                    if (materialname != null) {
                        MaterialModel itemModel = new MaterialModel(materialname, id, damage, sort,
                                istype, typename,
                                subname);

                        // Icons, keys and entries exist only when an icon XML was given. For the
                        // version lists, loaded with 0, key and itemEntry stay null and nothing is
                        // registered.
                        if (iconRects != null) {
                            // A rect outside the sheet or an iconid past the rect count throws
                            // here. The outer catch then ends the parse and keeps the items
                            // already read.
                            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, iconRects
                                    .get(iconid)
                                    .getX(), iconRects
                                    .get(iconid).getY(),
                                    iconRects.get(iconid)
                                            .getWidth(), iconRects.get(iconid).getHeight(), null, false);
                            itemModel.setIcon(bitmap1);
                            key = new ItemKey(id, damage);
                            // The durable flag lets InventoryActivity fold slot damage to 0 for
                            // this id.
                            key.setDurable(durable);
                            itemEntry = new ItemEntry(materialname, bitmap1, istype, typename,
                                    subname,
                                    sort);
                        }

                        // Version matching is a substring test. For example, "0.10.5" selects
                        // items105 and "0.11.1" selects items110, while any other version filters
                        // nothing.
                        if (AppConfig.gameVersion.indexOf("0.10") != -1) {
                            if (ItemDataRegistry.items105 != null) {
                                for (int i = 0; i < ItemDataRegistry.items105.size(); i++) {
                                    if (ItemDataRegistry.items105.get(i).getTypeid() == id &&
                                            ItemDataRegistry.items105.get(i).getDamage() == damage) {
                                        checkresult = false;
                                        break;
                                    }
                                }
                            }
                        } else if (AppConfig.gameVersion.indexOf("0.11") != -1) {
                            if (ItemDataRegistry.items110 != null) {
                                for (int i = 0; i < ItemDataRegistry.items110.size(); i++) {
                                    if (ItemDataRegistry.items110.get(i).getTypeid() == id &&
                                            ItemDataRegistry.items110.get(i).getDamage() == damage) {
                                        checkresult = false;
                                        break;
                                    }
                                }
                            }
                        }

                        // Filtered items are neither returned nor registered.
                        if (checkresult) {
                            itemModels.add(itemModel);
                            if (key != null && itemEntry != null) {
                                ItemDataRegistry.itemMap.put(key, itemEntry);
                            }
                        }
                        // iconid advances for every named item, kept or filtered, so filtering
                        // never shifts icons onto other items.
                        iconid += 1;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the parse. The items gathered so far are still returned and marked
            // below.
            e.printStackTrace();
        } finally {
            if (xmlPullParser != null) {
                xmlPullParser.close();
            }
        }

        // Marks the first item matching each saved entry's id and damage as collected. Each saved
        // entry marks at most one item.
        if (ItemDataRegistry.usualItems != null) {
            for (int i = 0; i < ItemDataRegistry.usualItems.size(); i++) {
                for (int j = 0; j < itemModels.size(); j++) {
                    if (ItemDataRegistry.usualItems.get(i).getTypeid() == itemModels.get(j)
                            .getTypeid()
                            && ItemDataRegistry.usualItems.get(i).getDamage() ==
                            itemModels.get(j)
                                    .getDamage()) {
                        itemModels.get(j).setCollect(true);
                        break;
                    }
                }
            }
        }
        return itemModels;
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Opens on the search tab when nothing is saved, and on the common tab otherwise.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ModInventoryBaseFragment fragment;
        if (ItemDataRegistry.usualItems == null || ItemDataRegistry.usualItems
                .size() == 0) {
            fragment = new ModInventorySearchFragment();
            modInventoryTab.check(R.id.rb_inventory_tab_search);
            modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_turquoise));
        } else {
            fragment = new ModInventoryCommonFragment();
            modInventoryTab.check(R.id.rb_inventory_tab_common);
            modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_turquoise));
        }
        ft.add(R.id.ll_inventory_list_fragment, fragment);
        ft.addToBackStack((String) null);
        ft.commit();

        // Registered after the initial check() so that call does not reach onCheckedChanged and
        // replace the fragment just added.
        modInventoryTab.setOnCheckedChangeListener(this);

        // The title bar back button goes to onClick, which finishes the activity.
        mTitleBar.setOnBackClickListener(this);
    }

    /**
     * One instance per tab, reused on every switch.
     */
    private void createFragments() {
        commonFragment = new ModInventoryCommonFragment();
        blocksFragment = new ModInventoryBlocksFragment();
        omamentFragment = new ModInventoryOmamentFragment();
        equipFragment = new ModInventoryEquipFragment();
        otherFragment = new ModInventoryOtherFragment();
        searchFragment = new ModInventorySearchFragment();
    }

    /**
     * 加载物品数据
     */
    private void loadItemData() {
        // The catalogs are static and load only while null, so once per process. The version lists
        // load first because every later loadItems call filters against them.
        if (ItemDataRegistry.items105 == null) {
            ItemDataRegistry.items105 = loadItems(R.xml.item_data_105, 0, "");
        }
        if (ItemDataRegistry.items110 == null) {
            ItemDataRegistry.items110 = loadItems(R.xml.item_data_110, 0, "");
        }

        // Saved materials are reread on every create, before the category lists are built. This
        // lets a first-time load mark collected items.
        FinalDb db = FinalDb.create(this, "maprec");
        ItemDataRegistry.usualItems = db.findAll(MaterialModel.class);

        if (ItemDataRegistry.blockItems == null) {
            ItemDataRegistry.blockItems = loadItems(R.xml.item_data_blocks, R.xml.icon_blocks,
                    "gui/blocks.png");
        }
        if (ItemDataRegistry.ornamentItems == null) {
            ItemDataRegistry.ornamentItems = loadItems(R.xml.item_data_omament, R.xml
                    .icon_omament, "gui/omament.png");
        }
        if (ItemDataRegistry.equipItems == null) {
            ItemDataRegistry.equipItems = loadItems(R.xml.item_data_equip, R.xml.icon_equip,
                    "gui" +
                            "/equip.png");
        }
        if (ItemDataRegistry.otherItems == null) {
            ItemDataRegistry.otherItems = loadItems(R.xml.item_data_other, R.xml.icon_other,
                    "gui/other.png");
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        clipView = new ImageClipView(this);
        clipView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Overrides the wrap/match sizes with a fixed 20dp square, with 10dp left and 13dp right
        // margins.
        layoutParams.width = DensityUtil.dip2px(this, 20);
        layoutParams.height = DensityUtil.dip2px(this, 20);
        layoutParams.setMargins(DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 13), 0);
        clipView.setLayoutParams(layoutParams);


        TextView titleView = new TextView(this);
        titleView.setText(R.string.activity_backpack);
        titleView.setTextSize(15);
        titleView.setTextColor(getResources().getColor(R.color.font_white));
        mTitleBar.addCustomView(titleView);
        mTitleBar.addCustomView(clipView).setOnClickListener(new ClipViewClickListener(this));
    }

    /**
     * 物品更新显示标题栏,供子类界面调用
     */
    @Override public void onInventoryUpdated() {
        if (clipView != null) {
            // Fill is the slot count minus 9. For example, 12 slots give 3, and fewer than 9 slots
            // give a negative value.
            int size = ItemDataRegistry.inventorySlots.size() - 9;
            clipView.setItemrate(size);
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_mod_inventory_manager;
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;

        // Only the common and search buttons are bound, so only their text colors change here.
        switch (checkedId) {
            case R.id.rb_inventory_tab_common:
                if (commonFragment != null) {
                    fragment = commonFragment;
                } else {
                    fragment = new ModInventoryCommonFragment();
                }
                // Rereads saved materials on every entry to this tab, so items saved from other
                // tabs show up.
                FinalDb db = FinalDb.create(this, "maprec");
                ItemDataRegistry.usualItems = db.findAll(MaterialModel.class);
                modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_turquoise));
                modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_blocks:
                if (blocksFragment != null) {
                    fragment = blocksFragment;
                } else {
                    fragment = new ModInventoryBlocksFragment();
                }
                modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_gray));
                modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_omament:
                if (omamentFragment != null) {
                    fragment = omamentFragment;
                } else {
                    fragment = new ModInventoryOmamentFragment();
                }
                modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_gray));
                modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_equip:
                if (equipFragment != null) {
                    fragment = equipFragment;
                } else {
                    fragment = new ModInventoryEquipFragment();
                }
                modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_gray));
                modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_seed:
                if (otherFragment != null) {
                    fragment = otherFragment;
                } else {
                    fragment = new ModInventoryOtherFragment();
                }
                modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_gray));
                modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_gray));
                break;
            case R.id.rb_inventory_tab_search:
                if (searchFragment != null) {
                    fragment = searchFragment;
                } else {
                    fragment = new ModInventorySearchFragment();
                }
                modInventoryCommonTab.setTextColor(getResources().getColor(R.color.font_gray));
                modInventorySearchTab.setTextColor(getResources().getColor(R.color.font_turquoise));
                break;
            default:
                break;
        }
        // Unknown ids leave fragment null, and the transaction is never committed.
        if (fragment != null) {
            ft.replace(R.id.ll_inventory_list_fragment, fragment);
            ft.commit();
        }

    }

    @Override public void onClick(View v) {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getResources().getString(R.string.activity_addinvertory));
        loadItemData();
        createFragments();
        initFragments();
        initTitleBar();
    }

    /**
     * The back key finishes the activity directly, so the back-stack entry from initFragments is
     * not popped.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override public void onPause() {
        super.onPause();
        // Starts the loading thread on every pause, whether or not a level is open.
        GameModeActivity.startLoadingThread(InventoryManagerActivity.this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Without an open level, inventorySlots keeps its previous value. It must already be
        // non-null for the loop below.
        if (GameModeActivity.currentLevel != null) {
            ItemDataRegistry.inventorySlots = GameModeActivity.currentLevel.getPlayer().getInventory();
        }
        int i = 0;
        // Removes empty slots (item id 0) from the list in place. The i-- cancels the i++ so the
        // element shifted into index i is checked next; for example, ids [0, 0, 5] leave [5].
        while (i < ItemDataRegistry.inventorySlots.size()) {
            if (ItemDataRegistry.inventorySlots.get(i).getItem().getId() == 0) {
                ItemDataRegistry.inventorySlots.remove(i);
                i--;
            }
            i++;
        }

        // clipView stays null until initTitleBar has run.
        if (clipView != null) {
            int size = ItemDataRegistry.inventorySlots.size() - 9;
            clipView.setItemrate(size);
        }
    }
}
