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

/**
 * Menu list adapter; the icon and arrow images come from resource ids stored as strings.
 */
public class Button_List_Item_Adapter extends BaseAdapter {
	private ArrayList<Button_List_Item> list;
	private Context context;

	public Button_List_Item_Adapter(Context context,
			ArrayList<Button_List_Item> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Button_List_Item bl = list.get(position);
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.button_list_item, parent, false);
			holder.menuicon = (ImageView) convertView
					.findViewById(R.id.menu_icon);
			holder.menuname = (TextView) convertView
					.findViewById(R.id.menu_name);
			holder.jiantou = (ImageView) convertView
					.findViewById(R.id.menu_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// The path must be numeric text; anything else makes parseInt throw NumberFormatException.
		holder.menuicon.setImageResource(Integer.parseInt(bl.getIconPath()));
		holder.menuname.setText(bl.getName());
		// The row is matched by its exact display text; that row shows no arrow.
		if(bl.getName().equals("回到重生点"))
		{
			holder.jiantou.setVisibility(View.GONE);
		}else{
		holder.jiantou.setVisibility(View.VISIBLE);
		holder.jiantou.setImageResource(Integer.parseInt(bl.getJiantou()));
		}
		return convertView;
	}

	class ItemViewHolder {
		ImageView menuicon;
		TextView menuname;
		ImageView jiantou;
	}
}
