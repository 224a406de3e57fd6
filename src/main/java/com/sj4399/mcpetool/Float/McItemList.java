/*
 * Groups items into eight numbered categories, with class-wide static sets of item ids per
 * category, an id-to-name map and a two-dimensional string table, all shared by every caller.
 */
package com.sj4399.mcpetool.Float;

import java.util.Map;
import java.util.Set;

public class McItemList {
	private static Set<Integer> blockIds;
	public static McItemList mInstance;

	private static Set<Integer> oreItemIds;
	private static Set<Integer> toolIds;
	private static Set<Integer> foodIds;
	private static Set<Integer> cropIds;
	private static Set<Integer> dyeIds;
	private static Set<Integer> spawnIds;
	private static Set<Integer> otherIds;
	private static String[][] itemData;

	private static Map<Integer, String> itemNames;

	public static void getInstance() {

	}

	/**
	 * The category codes run from 1 to 8 with no gaps, one per id set declared above.
	 */
	public static final int CateBlock = 1;
	public static final int CatOreitems = 2;
	public static final int CatTools = 3;
	public static final int CatFood = 4;
	public static final int CatCrop = 5;
	public static final int CatDyes = 6;
	public static final int CatSpawn = 7;
	public static final int CatOther = 8;
}
