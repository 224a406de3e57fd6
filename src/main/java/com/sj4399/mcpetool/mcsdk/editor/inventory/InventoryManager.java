/*
 * Builds the item catalogue for an inventory editor from four category pairs of XML resources and
 * sprite-sheet assets (blocks, ornaments, equipment, other). On first use, initData runs
 * getMaterialMap once per category. getMaterialMap reads the icon positions with parseIconXml,
 * decodes the category's sprite sheet, and pairs the N-th item with the N-th icon to crop its
 * picture. Each item is added to its category list, to allList and to a map keyed by id and
 * damage. All results live in static fields, so every instance returned by getInstance sees the
 * same data once any list getter has filled it.
 */
package com.sj4399.mcpetool.mcsdk.editor.inventory;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sj4399.mcpetool.core.inventory.InventoryType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.library_mcsdk.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InventoryManager {
    /**
     * Asset paths of the sprite sheets, opened through AssetManager; the *_FILE int constants are
     * resource ids of the XML item and icon lists that go with each sheet.
     */
    public static final String BITMAP_EQUIP_FILE = "gui/equip.png";

    public static final String BITMAP_OTHER_FILE = "gui/other.png";

    public static final String Tag = "InventoryManager";
    public static final int ITEMS_BLOCKS_FILE = R.xml.item_data_blocks;
    public static final int ITEM_OMAMENT_FILE = R.xml.item_data_omament;
    public static final int ITEM_EQUIP_FILE = R.xml.item_data_equip;
    public static final int ITEM_OTHER_FILE = R.xml.item_data_other;
    public static final String BITMAP_BLOCKS_FILE = "gui/blocks.png";
    public static final String BITMAP_OMAMENT_FILE = "gui/omament.png";
    public static final int ICON_BLOCKS_FILE = R.xml.icon_blocks;
    public static final int ICON_OMAMENT_FILE = R.xml.icon_omament;
    public static final int ICON_EQUIP_FILE = R.xml.icon_equip;
    public static final int ICON_OTHER_FILE = R.xml.icon_other;

    /**
     * Element and attribute names read from the item XML; "sort" is stored as the model's amount.
     */
    public static final String TAG_ITEM = "item";
    public static final String TAG_ITEM_ID = "id";
    public static final String TAG_ITEM_NAME = "name";
    public static final String TAG_ITEM_DAMAGE = "damage";
    public static final String TAG_ITEM_SORT = "sort";
    public static final String TAG_ITEM_TYPE_NAME = "typename";
    public static final String TAG_ITEM_SUBNAME = "subname";
    public static final String TAG_ITEM_DURABLE = "durable";
    public static final String TAG_ITEM_VERSION = "version";

    /**
     * Element and attribute names read from the icon XML; x, y, width and height give the crop
     * rectangle inside the sprite sheet.
     */
    public static final String TAG_ICON = "icon";
    public static final String TAG_ICON_ID = "id";
    public static final String TAG_ICON_X = "x";
    public static final String TAG_ICON_Y = "y";
    public static final String TAG_ICON_WIDTH = "width";
    public static final String TAG_ICON_HEIGHT = "height";

    /**
     * Static, so they are shared by all instances; null until initData runs, and initData replaces
     * all of them together.
     */
    public static List<MaterialModel> blockList;
    public static List<MaterialModel> ommaList;
    public static List<MaterialModel> equipkList;
    public static List<MaterialModel> otherList;
    public static List<MaterialModel> allList;

    /**
     * Per-category maps filled by initData; keys are InventoryType built from the item id and
     * damage, both cast to short.
     */
    public static Map<InventoryType, MaterialModel> mapBlock;
    public static Map<InventoryType, MaterialModel> mapOmamennt;
    public static Map<InventoryType, MaterialModel> mapEquip;
    public static Map<InventoryType, MaterialModel> mapOther;
    public static Map<InventoryType, MaterialModel> materialModelMap;

    /**
     * Items whose version attribute equals this string exactly are left out of every list and map.
     */
    private String NO_SUPPORT_VERSION = "0.17";//不兼容版本

    /**
     * A fresh instance each call, but the data is held in static fields, so every instance reads
     * the same cached lists.
     */
    public static InventoryManager getInstance() {
        return new InventoryManager();
    }

    /**
     * Lazy load: a null list means initData has not run, and that call rebuilds all four
     * categories and allList, not only blocks; the other three getters follow the same pattern.
     */
    public List<MaterialModel> getBlockList(Context context) {
        if (null == blockList) {
            initData(context);
        }
        return blockList;
    }

    public List<MaterialModel> getOmmaList(Context context) {
        if (null == ommaList) {
            initData(context);
        }
        return ommaList;
    }

    public List<MaterialModel> getEquipkList(Context context) {
        if (null == equipkList) {
            initData(context);
        }
        return equipkList;
    }

    public List<MaterialModel> getOtherList(Context context) {
        if (null == otherList) {
            initData(context);
        }
        return otherList;
    }

    /**
     * Case-sensitive substring match on the name over every loaded item. allList is only filled by
     * initData, so a list getter must have run first. An empty name returns the allList object
     * itself rather than a copy, so changes to the result change the shared list.
     */
    public List<MaterialModel> getListByName(String name) {
        List<MaterialModel> itemList = new ArrayList<>();
        if (!name.isEmpty()) {
            for (MaterialModel materialModel : allList) {
                if (materialModel.getName().contains(name)) {
                    itemList.add(materialModel);
                }
            }
        } else {
            itemList = allList;
        }
        return itemList;
    }

    /**
     * The lists are emptied before the four getMaterialMap calls because those calls append to
     * them; the blocks, ornament, equipment, other order sets the order of items in allList.
     */
    private void initData(Context context) {
        blockList = new ArrayList<>();
        ommaList = new ArrayList<>();
        equipkList = new ArrayList<>();
        otherList = new ArrayList<>();
        allList = new ArrayList<>();
        mapBlock = getMaterialMap(context, ITEMS_BLOCKS_FILE, ICON_BLOCKS_FILE, BITMAP_BLOCKS_FILE);
        mapOmamennt = getMaterialMap(context, ITEM_OMAMENT_FILE, ICON_OMAMENT_FILE, BITMAP_OMAMENT_FILE);
        mapEquip = getMaterialMap(context, ITEM_EQUIP_FILE, ICON_EQUIP_FILE, BITMAP_EQUIP_FILE);
        mapOther = getMaterialMap(context, ITEM_OTHER_FILE, ICON_OTHER_FILE, BITMAP_OTHER_FILE);
    }

    /**
     * Icons are parsed before any item is read, because items are matched to icons by position
     * rather than by id. On an XML or IO error the trace is printed and whatever was built so far
     * is returned; items already added to the static lists stay there.
     */
    private Map<InventoryType, MaterialModel> getMaterialMap(Context context, int itemFILE,
                                                           int ICON_FILE, String
                                                                   fileName) {
        List<MaterialIconModel> iconList = parseIconXml(context, ICON_FILE);
        Map<InventoryType, MaterialModel> map = new HashMap<>();
        MaterialModel materialModel;
        // Position of the current item in the item file; it selects the icon at the same position
        // in iconList.
        int index = 0;
        XmlResourceParser mPullParser = context.getResources().getXml(itemFILE);
        try {
            // The whole sprite sheet is decoded once per category and every icon of that category
            // is cropped from it.
            InputStream bitmapStream = context.getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream);
            bitmapStream.close();
            // getName() is also non-null on END_TAG events, so each item element passes the name
            // check twice. getAttributeCount() returns -1 on an end tag, and that check keeps an
            // item from being built twice.
            while (mPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int attrCount;
                String eventName = mPullParser.getName();
                String attrName;
                String attrValue;
                if (null != eventName && eventName.equals(TAG_ITEM)) {
                    materialModel = new MaterialModel();
                    attrCount = mPullParser.getAttributeCount();
                    if (attrCount != -1) {
                        for (int i = 0; i < attrCount; i++) {
                            attrName = mPullParser.getAttributeName(i);
                            attrValue = mPullParser.getAttributeValue(i);
                            if (null != attrName) {
                                switch (attrName) {
                                    case TAG_ITEM_ID:
                                        materialModel.setId(Integer.parseInt(attrValue));
                                        break;
                                    case TAG_ITEM_NAME:
                                        materialModel.setName(attrValue);
                                        break;
                                    case TAG_ITEM_DAMAGE:
                                        materialModel.setDamage(Integer.parseInt(attrValue));
                                        break;
                                    case TAG_ITEM_SORT:
                                        materialModel.setAmount(Integer.parseInt(attrValue));
                                        break;
                                    case TAG_ITEM_TYPE_NAME:
                                        materialModel.setTypename(attrValue);
                                        // An empty typename still gets stored, but only a
                                        // non-empty one marks the item as having subtypes.
                                        if (!attrValue.isEmpty()) {
                                            materialModel.setHasSubtypes(true);
                                        }
                                        break;
                                    case TAG_ITEM_SUBNAME:
                                        materialModel.setSubname(attrValue);
                                        break;
                                    case TAG_ITEM_DURABLE:
                                        Integer.parseInt(attrValue);
                                        break;
                                    case TAG_ITEM_VERSION:
                                        materialModel.setVersion(attrValue);
                                        break;
                                }
                            }
                        }

                        // The skipped item still advances index so the next item stays aligned
                        // with its own icon; with items A (version 0.17) and B, A is dropped and B
                        // gets icon 1, not icon 0.
                        if (materialModel.getVersion() != null && materialModel.getVersion().equals(NO_SUPPORT_VERSION)) {
                            index++;
                            continue;
                        }

                        MaterialIconModel iconModel = iconList.get(index);
                        if (null != iconModel) {
                            // Crops the cell at (x, y) of size width by height; a null matrix and
                            // filter false copy the pixels with no scaling.
                            materialModel.setIcon(Bitmap.createBitmap(bitmap,
                                    iconModel.getSourceX(),
                                    iconModel.getSourceY(), iconModel.getCellWidthX(),
                                    iconModel.getCellWidthY(), null, false));
                        }
                        // Picks the target list by comparing the item resource id with the four
                        // constants; an id matching none of them falls through to 0 and goes to
                        // blockList.
                        int materialListIndex = 0;
                        if (itemFILE == ITEMS_BLOCKS_FILE) {
                            materialListIndex = 0;
                        } else if (itemFILE == ITEM_OMAMENT_FILE) {
                            materialListIndex = 1;
                        } else if (itemFILE == ITEM_EQUIP_FILE) {
                            materialListIndex = 2;
                        } else if (itemFILE == ITEM_OTHER_FILE) {
                            materialListIndex = 3;
                        }
                        setMaterialList(materialListIndex, materialModel);
                        allList.add(materialModel);
                        // Keyed by id and damage, so the same id with different damage values
                        // gives separate entries.
                        InventoryType materialKey = new InventoryType();
                        materialKey.setId((short) materialModel.getId());
                        materialKey.setDurability((short) materialModel.getDamage());
                        map.put(materialKey, materialModel);
                        index++;
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mPullParser.close();
        }
        return map;
    }

    /**
     * Returns the icon rectangles in document order; this order is what getMaterialMap's index
     * relies on. Parse errors are printed and the icons read so far are returned.
     */
    private List<MaterialIconModel> parseIconXml(Context context, int iconXml) {
        List<MaterialIconModel> mlist = new ArrayList<>();
        MaterialIconModel materialIconModal;
        XmlResourceParser mPullParser = context.getResources().getXml(iconXml);
        try {
            while (mPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int attributeCount;
                String eventName = mPullParser.getName();
                String attrName;
                String attrValue;
                if (null != eventName && eventName.equals(TAG_ICON)) {
                    materialIconModal = new MaterialIconModel();
                    attributeCount = mPullParser.getAttributeCount();
                    // -1 means the parser is on an end tag, not on the icon's start tag, so there
                    // is nothing to read.
                    if (attributeCount == -1) {
                        continue;
                    } else {
                        for (int i = 0; i < attributeCount; i++) {
                            attrName = mPullParser.getAttributeName(i);
                            attrValue = mPullParser.getAttributeValue(i);
                            if (null != attrName) {
                                switch (attrName) {
                                    case TAG_ICON_ID:
                                        materialIconModal.setId(Integer.parseInt(attrValue));
                                        break;
                                    case TAG_ICON_X:
                                        materialIconModal.setSourceX(Integer.parseInt
                                                (attrValue));
                                        break;
                                    case TAG_ICON_Y:
                                        materialIconModal.setSourceY(Integer.parseInt
                                                (attrValue));
                                        break;
                                    case TAG_ICON_WIDTH:
                                        materialIconModal.setCellWidthX(Integer.parseInt
                                                (attrValue));
                                        break;
                                    case TAG_ICON_HEIGHT:
                                        materialIconModal.setCellWidthY(Integer.parseInt
                                                (attrValue));
                                        break;
                                }
                            }
                        }
                        // An icon whose id reads as -1 is not added, so it takes no position in
                        // the item-to-icon pairing.
                        if (materialIconModal.getId() != -1) {
                            mlist.add(materialIconModal);
                        }
                    }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mPullParser.close();
        }
        return mlist;
    }

    /**
     * Maps the category index chosen in getMaterialMap to its list: 0 blocks, 1 ornaments, 2
     * equipment, 3 other; any other value adds nothing.
     */
    private void setMaterialList(int index, MaterialModel materialModel) {
        switch (index) {
            case 0:
                blockList.add(materialModel);
                break;
            case 1:
                ommaList.add(materialModel);
                break;
            case 2:
                equipkList.add(materialModel);
                break;
            case 3:
                otherList.add(materialModel);
                break;
        }
    }
}
