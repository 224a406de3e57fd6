/*
 * Loads the item list from the item_data XML resource once and splits it into category lists for
 * the floating panel. init first runs initFloatItemsList, which fills materials on first use and
 * copies it into floatAllMaterialList. It then runs divideItems, which picks entries by fixed
 * position into the block, food, tools, other and item-off lists. The static context must be set
 * through the constructor before the first init, because the loader reads resources from it. All
 * lists are public static and shared across the process, and each init replaces the list objects,
 * so code holding an older list keeps the old one.
 */
package com.sj4399.mcpetool.Float;

import android.content.Context;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.util.MaterialIconLoader;
import com.sj4399.mcpetool.mcpesdk.floatview.util.MaterialLoader;

import java.util.ArrayList;
import java.util.List;

public class FloatItems {

	/**
	 * Flat copy of materials in XML order. divideItems indexes into it by position, so this order
	 * decides every category.
	 */
	public static List<Material> floatAllMaterialList;
	
	/**
	 * Category lists are filled only by divideItems and are null until init has run at least once.
	 */
	public static List<Material> floatBlockList;	
	public static List<Material> floatOtherList;
	public static List<Material> floatToolsList;
	public static List<Material> floatFoodList;
	public static List<Material> floatItemOffList;
	
	/**
	 * Used only for the first load. Because it is static, every instance shares it, and each
	 * construction overwrites it.
	 */
	public static Context content = null;

	/**
	 * Every item of item_data.xml, in its order, read once.
	 */
	private static List<Material> materials;

	/**
	 * Constructing an instance only stores the context in the static field; no item state belongs
	 * to the instance.
	 */
	public FloatItems(Context content){
		FloatItems.content = content;
	}
	
	/**
	 * Order matters: divideItems reads floatAllMaterialList, so calling it before
	 * initFloatItemsList ends in a NullPointerException.
	 */
	public static void init(){
		initFloatItemsList();
		
		divideItems();
	}
	
	public static void initFloatItemsList(){
		
		// The XML and icon loaders run only when no material list exists yet; later calls reuse
		// whatever materials already holds.
		if(materials == null){
			 // If content was never set this throws a NullPointerException before the assignment,
			 // so materials stays null and the next call tries the load again.
			 materials = new MaterialLoader(content.getResources().getXml(R.xml.item_data)).getMaterials();
	         // Invoked with run() right after the materials are read, and only on that first load.
	         new MaterialIconLoader(content).run(); 
		}
		
	    // Each call builds a new list holding the same Material objects as materials.
	    // Adding or removing here leaves the source list alone, but changes to an element show
	    // through both.
	    floatAllMaterialList = new ArrayList<Material>();
	    for(int i=0 ; i < materials.size() ; i++){
	    	floatAllMaterialList.add(materials.get(i));
	    }
		
	}
	
	/**
	 * Rebuilds all five category lists by fixed positions in floatAllMaterialList. It needs at
	 * least 275 entries, since the highest index used is 274; otherwise get throws
	 * IndexOutOfBoundsException. Adding, removing or reordering items in item_data.xml shifts
	 * positions and silently moves items between categories.
	 */
	public static void divideItems(){
		// New lists are made on every call, so repeated calls don't pile up duplicate entries.
		floatBlockList = new ArrayList<Material>();
		floatOtherList = new ArrayList<Material>();
		floatToolsList = new ArrayList<Material>();
		floatFoodList = new ArrayList<Material>();
		floatItemOffList = new ArrayList<Material>();
		//方块
		floatBlockList.add(floatAllMaterialList.get(0));floatBlockList.add(floatAllMaterialList.get(2));floatBlockList.add(floatAllMaterialList.get(13));
		floatBlockList.add(floatAllMaterialList.get(14));floatBlockList.add(floatAllMaterialList.get(15));floatBlockList.add(floatAllMaterialList.get(16));
		floatBlockList.add(floatAllMaterialList.get(17));floatBlockList.add(floatAllMaterialList.get(58));floatBlockList.add(floatAllMaterialList.get(59));
		floatBlockList.add(floatAllMaterialList.get(61));floatBlockList.add(floatAllMaterialList.get(62));floatBlockList.add(floatAllMaterialList.get(63));
		floatBlockList.add(floatAllMaterialList.get(64));floatBlockList.add(floatAllMaterialList.get(65));floatBlockList.add(floatAllMaterialList.get(66));
		floatBlockList.add(floatAllMaterialList.get(67));floatBlockList.add(floatAllMaterialList.get(68));floatBlockList.add(floatAllMaterialList.get(69));
		floatBlockList.add(floatAllMaterialList.get(70));floatBlockList.add(floatAllMaterialList.get(71));floatBlockList.add(floatAllMaterialList.get(72));
		floatBlockList.add(floatAllMaterialList.get(75));floatBlockList.add(floatAllMaterialList.get(76));floatBlockList.add(floatAllMaterialList.get(98));
		floatBlockList.add(floatAllMaterialList.get(99));
		floatBlockList.add(floatAllMaterialList.get(105));floatBlockList.add(floatAllMaterialList.get(106));floatBlockList.add(floatAllMaterialList.get(111));
		floatBlockList.add(floatAllMaterialList.get(112));floatBlockList.add(floatAllMaterialList.get(113));
		floatBlockList.add(floatAllMaterialList.get(120));floatBlockList.add(floatAllMaterialList.get(121));floatBlockList.add(floatAllMaterialList.get(122));
		floatBlockList.add(floatAllMaterialList.get(123));floatBlockList.add(floatAllMaterialList.get(125));floatBlockList.add(floatAllMaterialList.get(127));
		floatBlockList.add(floatAllMaterialList.get(128));floatBlockList.add(floatAllMaterialList.get(132));floatBlockList.add(floatAllMaterialList.get(133));
		floatBlockList.add(floatAllMaterialList.get(134));floatBlockList.add(floatAllMaterialList.get(135));floatBlockList.add(floatAllMaterialList.get(136));
		floatBlockList.add(floatAllMaterialList.get(137));
		//食物
		floatFoodList.add(floatAllMaterialList.get(186));floatFoodList.add(floatAllMaterialList.get(226));floatFoodList.add(floatAllMaterialList.get(185));
		floatFoodList.add(floatAllMaterialList.get(257));floatFoodList.add(floatAllMaterialList.get(274));floatFoodList.add(floatAllMaterialList.get(230));
		floatFoodList.add(floatAllMaterialList.get(235));floatFoodList.add(floatAllMaterialList.get(236));floatFoodList.add(floatAllMaterialList.get(237));
		floatFoodList.add(floatAllMaterialList.get(238));floatFoodList.add(floatAllMaterialList.get(239));floatFoodList.add(floatAllMaterialList.get(240));
		floatFoodList.add(floatAllMaterialList.get(241));floatFoodList.add(floatAllMaterialList.get(242));floatFoodList.add(floatAllMaterialList.get(243));
		floatFoodList.add(floatAllMaterialList.get(244));floatFoodList.add(floatAllMaterialList.get(245));
		floatFoodList.add(floatAllMaterialList.get(246));floatFoodList.add(floatAllMaterialList.get(247));floatFoodList.add(floatAllMaterialList.get(248));
		floatFoodList.add(floatAllMaterialList.get(249));floatFoodList.add(floatAllMaterialList.get(250));
		//工具
		floatToolsList.add(floatAllMaterialList.get(32));floatToolsList.add(floatAllMaterialList.get(91));floatToolsList.add(floatAllMaterialList.get(77));
		floatToolsList.add(floatAllMaterialList.get(214));floatToolsList.add(floatAllMaterialList.get(215));floatToolsList.add(floatAllMaterialList.get(216));
		floatToolsList.add(floatAllMaterialList.get(217));floatToolsList.add(floatAllMaterialList.get(73));floatToolsList.add(floatAllMaterialList.get(182));
		floatToolsList.add(floatAllMaterialList.get(157));floatToolsList.add(floatAllMaterialList.get(150));
		floatToolsList.add(floatAllMaterialList.get(148));floatToolsList.add(floatAllMaterialList.get(254));floatToolsList.add(floatAllMaterialList.get(232));
		floatToolsList.add(floatAllMaterialList.get(231));floatToolsList.add(floatAllMaterialList.get(218));
		//其他	
		floatOtherList.add(floatAllMaterialList.get(129));floatOtherList.add(floatAllMaterialList.get(56));floatOtherList.add(floatAllMaterialList.get(57));
		floatOtherList.add(floatAllMaterialList.get(82));floatOtherList.add(floatAllMaterialList.get(27));
		floatOtherList.add(floatAllMaterialList.get(140));floatOtherList.add(floatAllMaterialList.get(97));floatOtherList.add(floatAllMaterialList.get(25));
		floatOtherList.add(floatAllMaterialList.get(106));floatOtherList.add(floatAllMaterialList.get(144));
		floatOtherList.add(floatAllMaterialList.get(90));floatOtherList.add(floatAllMaterialList.get(24));floatOtherList.add(floatAllMaterialList.get(115));
		floatOtherList.add(floatAllMaterialList.get(213));floatOtherList.add(floatAllMaterialList.get(110));floatOtherList.add(floatAllMaterialList.get(103));
		floatOtherList.add(floatAllMaterialList.get(119));floatOtherList.add(floatAllMaterialList.get(114));floatOtherList.add(floatAllMaterialList.get(253));
		floatOtherList.add(floatAllMaterialList.get(74));floatOtherList.add(floatAllMaterialList.get(211));floatOtherList.add(floatAllMaterialList.get(83));
		floatOtherList.add(floatAllMaterialList.get(142));floatOtherList.add(floatAllMaterialList.get(80));floatOtherList.add(floatAllMaterialList.get(86));
		floatOtherList.add(floatAllMaterialList.get(54));floatOtherList.add(floatAllMaterialList.get(55));floatOtherList.add(floatAllMaterialList.get(33));
		floatOtherList.add(floatAllMaterialList.get(138));floatOtherList.add(floatAllMaterialList.get(35));floatOtherList.add(floatAllMaterialList.get(5));
		floatOtherList.add(floatAllMaterialList.get(6));floatOtherList.add(floatAllMaterialList.get(7));floatOtherList.add(floatAllMaterialList.get(21));
		floatOtherList.add(floatAllMaterialList.get(22));floatOtherList.add(floatAllMaterialList.get(23));floatOtherList.add(floatAllMaterialList.get(124));
		floatOtherList.add(floatAllMaterialList.get(212));floatOtherList.add(floatAllMaterialList.get(36));floatOtherList.add(floatAllMaterialList.get(37));
		floatOtherList.add(floatAllMaterialList.get(38));floatOtherList.add(floatAllMaterialList.get(39));floatOtherList.add(floatAllMaterialList.get(40));
		floatOtherList.add(floatAllMaterialList.get(41));floatOtherList.add(floatAllMaterialList.get(42));floatOtherList.add(floatAllMaterialList.get(43));
		floatOtherList.add(floatAllMaterialList.get(44));floatOtherList.add(floatAllMaterialList.get(45));floatOtherList.add(floatAllMaterialList.get(46));
		floatOtherList.add(floatAllMaterialList.get(47));floatOtherList.add(floatAllMaterialList.get(48));floatOtherList.add(floatAllMaterialList.get(49));
		floatOtherList.add(floatAllMaterialList.get(50));floatOtherList.add(floatAllMaterialList.get(51));floatOtherList.add(floatAllMaterialList.get(52));
		floatOtherList.add(floatAllMaterialList.get(53));
		
		// Item-off list of 7 entries, overlapping the tools list (77, 150) and the other list (80,
		// 83).
		floatItemOffList.add(floatAllMaterialList.get(150));floatItemOffList.add(floatAllMaterialList.get(151));floatItemOffList.add(floatAllMaterialList.get(77));
		floatItemOffList.add(floatAllMaterialList.get(80));floatItemOffList.add(floatAllMaterialList.get(83));floatItemOffList.add(floatAllMaterialList.get(164));
		floatItemOffList.add(floatAllMaterialList.get(259));
	}
	

	}
