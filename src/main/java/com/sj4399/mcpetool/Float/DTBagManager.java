/*
 * Holds bag and armor data in static arrays and lists shared across the app: fixed-size save
 * arrays for four armor slots and 45 goods slots, and two lists of DTBagItem entries for the
 * player bag and the menu bag, up to 36 each. The setters write only when the index is in range,
 * and the goods setter also needs a positive id. updateMenuBagList copies cell data into the menu
 * list and sets DTJSHelper.nNeedSyncBagListToGame to 1.
 */
package com.sj4399.mcpetool.Float;

import java.util.ArrayList;

import net.zhuoweizhang.mcpelauncher.DTJSHelper;

public class DTBagManager
{
	private static final boolean DEBUG=false;
	public static int SaveArmorSlotArrayCntMax;
	public static int SaveBag_ArmorSlotArrayCntMax;
	
	public static int[] SaveBag_ArmorSlotArray_ID;
	public static int[] SaveBag_GoodsArray_ID;
	public static int[] SaveBag_GoodsArray_DATA;
	public static int[] SaveBag_GoodsArray_COUNT;
	public static int SaveBag_GoodsArrayCntMax;
	private static int bagItemCnt;
	private static long lastSyncTimeMillis;
	/**
	 * Upper bound on index for both bag lists and the number of entries updateMenuBagList copies.
	 */
	public static final int dtPlayerBagList_CntMax=36;
	public static ArrayList<DTBagItem> dtPlayerBagList;
	public static ArrayList<DTBagItem> dtMenuBagList;

	private static int[] SaveArmorSlotArray;
	
	static {
		
		// Some fields are set twice here, and the final values win: four armor slots in each armor
		// array, 45 goods slots, and bag lists with room for 36. The lists start empty, since
		// capacity only reserves space, so items must be added before the index-based methods can
		// reach them.
		SaveArmorSlotArrayCntMax=0;
		SaveBag_ArmorSlotArrayCntMax=0;
		SaveBag_ArmorSlotArray_ID=new int[SaveBag_ArmorSlotArrayCntMax];
		SaveBag_GoodsArrayCntMax=0;
		bagItemCnt=0;
		lastSyncTimeMillis=0;
		bagItemCnt=0;
		dtPlayerBagList=new ArrayList<DTBagItem>(dtPlayerBagList_CntMax);
		dtMenuBagList=new ArrayList<DTBagItem>(dtPlayerBagList_CntMax);
		SaveArmorSlotArrayCntMax=4;
		SaveArmorSlotArray=new int[SaveArmorSlotArrayCntMax];
		SaveBag_GoodsArrayCntMax=45;
		SaveBag_ArmorSlotArrayCntMax=4;
		SaveBag_ArmorSlotArray_ID=new int[SaveBag_ArmorSlotArrayCntMax];
		SaveBag_GoodsArray_ID=new int[SaveBag_GoodsArrayCntMax];
		SaveBag_GoodsArray_DATA=new int[SaveBag_GoodsArrayCntMax];
		SaveBag_GoodsArray_COUNT=new int[SaveBag_GoodsArrayCntMax];
	}

	/**
	 * One bag cell, holding item id, stack count, damage value and a flag; the fields are
	 * package-private, so the code in this file reads and writes them directly.
	 */
	public static class DTBagItem
	{
        int flag;
        int id;
        int count;
        int dmg;
        
        public DTBagItem()
        {
            this.flag=0;
            this.id=0;
            this.count=0;
            this.dmg=0;
        }
        
        public DTBagItem(int nID,int nCount,int nDmg,int nFlag)
        {
            this.id=nID;
            this.count=nCount;
            this.dmg=nDmg;
            this.flag=nFlag;
        }
	}

	/**
	 * Valid indexes run from 0 to 3.
	 */
	public static int GetSaveArmorSlotArray(int nIndex)
	{
		if(nIndex<0||nIndex>=SaveArmorSlotArrayCntMax)
		{
			
		}
		return SaveArmorSlotArray[nIndex];
	
	}
	public static int Get_SaveBag_ArmorSlotArray(int nIndex)
	{
		if(nIndex<0||nIndex>=SaveBag_ArmorSlotArrayCntMax)
		{
			
		}
		return SaveBag_ArmorSlotArray_ID[nIndex];
	
	}
	public static boolean SetSaveArmorSlotArray(int nIndex, int nValue)
	{
		if(nIndex<0||nIndex>=SaveArmorSlotArrayCntMax)
		{
			
		}
		else
		{
		SaveArmorSlotArray[nIndex]=nValue;
		}
		return true;
	
	}
	public static boolean Set_SaveBag_ArmorSlotArray(int nIndex, int nValue)
	{
		if(nIndex<0||nIndex>=SaveBag_ArmorSlotArrayCntMax)
		{
			
		}
		else
		{
			SaveBag_ArmorSlotArray_ID[nIndex]=nValue;
		}
		return true;
	
	}
	
	/**
	 * A slot is written only when the index is 0 to 44 and nID is above 0; otherwise its old id,
	 * data and count stay. Returns true in either case.
	 */
	public static boolean Set_SaveBag_GoodsArray(int nIndex, int nID,int nData,int nCount)
	{
		
		if((nIndex<0||nIndex>=SaveBag_GoodsArrayCntMax))
		{
			
		}
		else
		{
			if(nID>0)
			{
				SaveBag_GoodsArray_ID[nIndex]=nID;
				SaveBag_GoodsArray_DATA[nIndex]=nData;
				SaveBag_GoodsArray_COUNT[nIndex]=nCount;
			}
		}
		return true;
	}

	public static int getBagItemCnt()
	{
		return bagItemCnt;
	}

	public static long getLastSyncTimeMillis()
	{
		return lastSyncTimeMillis;
	}

	public static boolean isBagItemOver(int requiredSlots)
	{
		if (bagItemCnt + requiredSlots >= dtPlayerBagList_CntMax)
		{
			
		}
		return true;
	}

	public static void setBagItemCnt(int bagItemCnt)
	{
		DTBagManager.bagItemCnt = bagItemCnt;
	}

	public static void setLastSyncTimeMillis(long lastSyncTimeMillis)
	{
		DTBagManager.lastSyncTimeMillis = lastSyncTimeMillis;
	}

	/**
	 * The literal 36 matches dtPlayerBagList_CntMax; null entries are skipped and the result is 0
	 * in every case.
	 */
	public static int setPlayerBagListItemFlag(int listIndex, int flag)
	{
		DTBagItem item;
		if ((listIndex < 0) || (listIndex >= 36))
			return 0;
		item = dtPlayerBagList.get(listIndex);
		if (item != null)
			item.flag = flag;
		return 0;
	}

	/**
	 * Copies id, count, damage and flag from the first 36 entries of cellsList into the existing
	 * menu items, so cellsList needs at least 36 DTBagItem entries. Afterwards it sets the
	 * DTJSHelper sync flag to 1.
	 */
	public static void updateMenuBagList(ArrayList cellsList)
	{
		if (cellsList.size()==dtPlayerBagList_CntMax){}
		for (int i = 0; i < dtPlayerBagList_CntMax; i++) {
			DTBagItem source=(DTBagItem) cellsList.get(i);
			DTBagItem target=dtMenuBagList.get(i);
			target.id=source.id;
			target.count=source.count;
			target.dmg=source.dmg;
			target.flag=source.flag;
		}
		DTJSHelper.nNeedSyncBagListToGame=1;
		
	}
	
	/**
	 * Out-of-range indexes return without change; an item that is there is changed in place rather
	 * than replaced.
	 */
	public static void updatePlayerBagListItem(int listIndex, int itemID, int count, int itemDmg, int flag)
	{
		if ((listIndex < 0) || (listIndex >= dtPlayerBagList_CntMax))
			return;
		DTBagItem item = (DTBagItem)dtPlayerBagList.get(listIndex);
		if (item != null)
		{
			item.id = itemID;
			item.count = count;
			item.dmg = itemDmg;
			item.flag = flag;
		}
	}



}
