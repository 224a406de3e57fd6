/*
 * Fills sliding-menu rows, each with an icon, a name and an arrow image, from a list of
 * Button_List_Item, reusing row views through a holder kept in each row's tag.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

import java.util.ArrayList;

public class Sliding_List_Item_Adapter extends BaseAdapter{
	private Context context;
	 /**
	  * The caller's list, held as is; getCount and getView read it directly, and a null entry
	  * would fail in getView.
	  */
	 private ArrayList<Button_List_Item> list;
	 
	 public Sliding_List_Item_Adapter(Context context , ArrayList<Button_List_Item> list){
		 this.context = context;
		 this.list = list;
	 }
	 
	 /**
	     * 返回Item总个数
	     */
	   @Override
	   public int getCount() {
	       return list.size();
	   }
	 
	   /**
	    * 获取Item内容
	    */
	   @Override
	   public Object getItem(int position) {
	       return list.get(position);
	   }
	 
	   /**
	    * 获取Itemid
	    */
	   @Override
	   public long getItemId(int position) {
	       return position;
	   }
	 
	   /**
	    * 获取List中每个具体的内容
	    */
	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
	       Button_List_Item mlt = list.get(position);
	       SlidingItemHolder holder;
	       // Child views are looked up once per inflated row and cached in its tag, so recycled
	       // rows skip findViewById.
	       if(convertView == null){
	       	holder = new SlidingItemHolder();
	       	convertView = LayoutInflater.from(context).inflate(R.layout.sliding_list_item, parent, false);
	       	holder.menuicon = (ImageView) convertView.findViewById(R.id.menu_icon);
	       	holder.menuname = (TextView) convertView.findViewById(R.id.menu_name);
	       	holder.jiantou =(ImageView) convertView.findViewById(R.id.menu_jiantou);
	       	convertView.setTag(holder);
	       }else{
	       	holder = (SlidingItemHolder) convertView.getTag();
	       }
	       // Icon and arrow paths hold drawable resource ids as decimal text; Integer.parseInt
	       // throws NumberFormatException if either is not an integer.
	       holder.menuicon.setImageResource(Integer.parseInt(mlt.getIconPath()));
	       holder.menuname.setText(mlt.getName());
	       holder.jiantou.setImageResource(Integer.parseInt(mlt.getJiantou()));
	       return convertView;
	   }
	 
	 class SlidingItemHolder {
		 ImageView menuicon,jiantou;
		 TextView menuname;
	 }
	
}
