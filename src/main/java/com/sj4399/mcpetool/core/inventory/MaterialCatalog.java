/*
 * Builds an in-memory catalog of inventory materials from four category pairs: an item XML, an
 * icon XML and a sprite-sheet asset for each. All data lives in static fields shared by every
 * instance. Each getter calls loadMaterials when its field is null, and that call rebuilds every
 * list and map at once. parseMaterials reads the icon regions, decodes the sheet, and walks the
 * item elements. It cuts the j-th region for the j-th item, appends the item to its category list,
 * and keys it by id and damage. Saved-material lookups map database rows back to catalog entries
 * through that same key.
 */
package com.sj4399.mcpetool.core.inventory;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MaterialCatalog {
    /**
     * Keyed by id and damage, merged from the four category maps; on a duplicate key, the category
     * merged later wins.
     */
    public static Map<InventoryType, MaterialModel> allMaterials;
    public static Map<InventoryType, MaterialModel> blockMaterials;
    public static Map<InventoryType, MaterialModel> ornamentMaterials;
    public static Map<InventoryType, MaterialModel> equipMaterials;
    public static Map<InventoryType, MaterialModel> otherMaterials;

    /**
     * Lists keep items in the order they appear in their XML, including items whose key repeats.
     */
    public static List<MaterialModel> blockItems;
    public static List<MaterialModel> ornamentItems;
    public static List<MaterialModel> equipItems;
    public static List<MaterialModel> otherItems;
    public static List<MaterialModel> allItems;

    /**
     * Instances hold no state of their own, so every instance reads the same static catalog.
     */
    public static MaterialCatalog create(){
        return new MaterialCatalog();
    }

    /**
     * Lazy load: the first call with a null field parses all four categories.
     */
    public Map<InventoryType, MaterialModel> getMaterialMap(Context context){
        if(allMaterials==null){
            loadMaterials(context);
        }
        return allMaterials;
    }

    public List<MaterialModel> getBlockItems(Context context){
        if(blockItems==null){
            loadMaterials(context);
        }
        return blockItems;
    }
    public List<MaterialModel> getOrnamentItems(Context context){
        if(ornamentItems==null){
            loadMaterials(context);
        }
        return ornamentItems;
    }
    public List<MaterialModel> getEquipItems(Context context){
        if(equipItems==null){
            loadMaterials(context);
        }
        return equipItems;
    }
    public List<MaterialModel> getOtherItems(Context context){
        if(otherItems==null){
            loadMaterials(context);
        }
        return otherItems;
    }
    public List<MaterialModel> getAllItems(Context context){
        if(allItems==null){
            loadMaterials(context);
        }
        return allItems;
    }

    /**
     * Matching is a case-sensitive substring test on the name. This method never loads data
     * itself, so a getter must have run first or allItems is null. An empty keyword returns the
     * shared allItems list itself rather than a new list.
     */
    public List<MaterialModel> search(String keyword){
        List<MaterialModel> result=new ArrayList<>();
        if(!keyword.isEmpty()) {
            for (MaterialModel model : allItems) {
                if (model.getName().contains(keyword)) {
                    result.add(model);
                }
            }
        }else{
            result=allItems;
        }
        return result;
    }

    /**
     * Each stored row is turned back into an id and damage key and looked up in the catalog. A row
     * with no catalog match adds null to the result.
     */
    public List<MaterialModel> getSavedMaterials(Context context){
        if(allMaterials==null){
            loadMaterials(context);
        }
        List<MaterialModel> dbModels= new Select().from(MaterialModel.class).queryList();
        List<MaterialModel> result=new ArrayList<>();
        for(MaterialModel model:dbModels){
            InventoryType type=new InventoryType();
            type.setId((short)model.getId());
            type.setDamage((short)model.getDamage());
            result.add(allMaterials.get(type));
        }
        return result;
    }

    /**
     * Runs the full database query on every call, then checks whether the catalog entry for this
     * model's key is among the saved entries.
     */
    public boolean isSaved(MaterialModel model,Context context){
        InventoryType type=new InventoryType();
        type.setId((short)model.getId());
        type.setDamage((short)model.getDamage());
        return getSavedMaterials(context).contains(getMaterialMap(context).get(type));
    }

    /**
     * The lists are reset first because addToCategory appends into them during parsing. allItems
     * then joins the categories in the order blocks, ornaments, equipment, other.
     */
    private void loadMaterials(Context context){
        blockItems=new ArrayList<>();
        ornamentItems=new ArrayList<>();
        equipItems=new ArrayList<>();
        otherItems=new ArrayList<>();
        allItems=new ArrayList<>();

        blockMaterials=parseMaterials(context, R.xml.item_data_blocks,R.xml.icon_blocks,"gui/blocks.png");
        ornamentMaterials=parseMaterials(context,R.xml.item_data_omament,R.xml.icon_omament,"gui/omament.png");
        equipMaterials=parseMaterials(context,R.xml.item_data_equip,R.xml.icon_equip,"gui/equip.png");
        otherMaterials=parseMaterials(context,R.xml.item_data_other,R.xml.icon_other,"gui/other.png");
        allItems.addAll(blockItems);
        allItems.addAll(ornamentItems);
        allItems.addAll(equipItems);
        allItems.addAll(otherItems);

        // The maps are merged in the same order as the lists, which decides which entry survives a
        // duplicate key.
        allMaterials=new HashMap<>();
        allMaterials.putAll(blockMaterials);
        allMaterials.putAll(ornamentMaterials);
        allMaterials.putAll(equipMaterials);
        allMaterials.putAll(otherMaterials);
    }
    @SuppressWarnings("ConstantConditions")
    private Map<InventoryType, MaterialModel> parseMaterials(Context context,int xmlId,int iconXmlId,String path){
        List<IconRegion> iconList=parseIcons(context,iconXmlId);
        Map<InventoryType, MaterialModel> result=new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            // The sprite sheet is decoded once per category, and every icon is cut from it.
            InputStream cIs = context.getAssets().open(path);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(cIs);
            } finally {
                cIs.close();
            }
            int j=0;
            // Walks every parser event until the end of the document; only elements named item are
            // used.
            for(int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()){
                String node=parser.getName();
                if(node!=null) {
                    if (node.equals("item")) {
                        MaterialModel model = new MaterialModel();
                        int attributeCount = parser.getAttributeCount();
                        // End tags also report a name, but XmlPullParser gives -1 attributes for
                        // them, so this limits the work to start tags.
                        if (attributeCount != -1) {
                            for (int i = 0; i < attributeCount; i++) {
                                String name = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);
                                if (name != null) {
                                    switch (name) {
                                        case "id":
                                            model.setId(Integer.parseInt(value));
                                            break;
                                        case "name":
                                            model.setName(value);
                                            break;
                                        case "typename":
                                            model.setTypeName(value);
                                            // hasTypeName is set only for a non-empty typename
                                            // attribute.
                                            if(!value.isEmpty()){
                                                model.setHasTypeName(true);
                                            }
                                            break;
                                        case "subname":
                                            model.setSubName(value);
                                            break;
                                        case "damage":
                                            model.setDamage(Integer.parseInt(value));
                                            break;
                                        case "durable":
                                            int durable = Integer.parseInt(value);
                                            break;
                                        case "sort":
                                            model.setSort(Integer.parseInt(value));
                                            break;
                                    }
                                }
                            }
                            // icons are matched to items by their order in the files
                            IconRegion iconRegion=iconList.get(j);
                            // j advances once per item start tag. parseIcons drops icons with id
                            // -1, so a dropped icon shifts every later pairing by one. An item
                            // beyond the end of the icon list makes get throw.
                            if(iconRegion!=null){
                                int x=iconRegion.getX();
                                int y=iconRegion.getY();
                                int width=iconRegion.getWidth();
                                int height=iconRegion.getHeight();
                                // The region must lie inside the sheet, or createBitmap throws.
                                Bitmap iconBmp=Bitmap.createBitmap(bitmap,x,y,width,height,null,false);
                                model.setIcon(iconBmp);
                            }
                            addToCategory(xmlId,model);
                            InventoryType type = new InventoryType();
                            type.setId((short) model.getId());
                            type.setDamage((short) model.getDamage());
                            // A repeated id and damage pair replaces the earlier map entry here,
                            // while both items remain in the category list.
                            result.put(type, model);
                            j++;
                        }
                    }
                }
            }
        } catch (XmlPullParserException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The resource parser is closed on every path, including after an exception.
            parser.close();
        }
        return  result;
    }

    @SuppressWarnings("ConstantConditions")
    private List<IconRegion> parseIcons(Context context,int xmlId){
        List<IconRegion> result=new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        try {
            for(int eventType = parser.next(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()){
                String node=parser.getName();
                if(node!=null) {
                    if (node.equals("icon")) {
                        IconRegion model = new IconRegion();
                        int attributeCount = parser.getAttributeCount();
                        // As in parseMaterials, the -1 count filters out end tags that share the
                        // element name.
                        if (attributeCount != -1) {
                            for (int i = 0; i < attributeCount; i++) {
                                String name = parser.getAttributeName(i);
                                String value = parser.getAttributeValue(i);
                                if (name != null) {
                                    switch (name) {
                                        case "id":
                                            model.setId(Integer.parseInt(value));
                                            break;
                                        case "x":
                                            model.setX(Integer.parseInt(value));
                                            break;
                                        case "y":
                                            model.setY(Integer.parseInt(value));
                                            break;
                                        case "width":
                                            model.setWidth(Integer.parseInt(value));
                                            break;
                                        case "height":
                                            model.setHeight(Integer.parseInt(value));
                                            break;

                                    }
                                }
                            }
                            // Regions left with id -1 are skipped and never reach the list.
                            if(model.getId()!=-1) {
                                result.add(model);
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return  result;
    }

    /**
     * Chooses the list from the item XML resource id; any other id leaves the model in no list.
     */
    private void addToCategory(int xmlId, MaterialModel model) {
        switch (xmlId) {
            case R.xml.item_data_blocks:
                blockItems.add(model);
                break;
            case R.xml.item_data_equip:
                equipItems.add(model);
                break;
            case R.xml.item_data_omament:
                ornamentItems.add(model);
                break;
            case R.xml.item_data_other:
                otherItems.add(model);
                break;
        }
    }
    
}
