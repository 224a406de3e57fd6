package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DrawableUtil;

import java.util.List;

/**
 * Shows each animal's name and icon only; no count or check mark is bound here.
 */
public class AddAnimalAdapter extends BaseAdapter {
	private List<AnimalDataItem> list;
	private Context context;

	public AddAnimalAdapter(Context context, List<AnimalDataItem> list) {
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
		AnimalDataItem dataItem = list.get(position);
		ViewHolder holder;
		// Views are inflated and cached only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.animal_item, parent, false);
			holder.iconview = (ImageView) convertView
					.findViewById(R.id.animalicon);// 动物图标
			holder.titleView = (TextView) convertView
					.findViewById(R.id.animalnam);// 动物名称
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(dataItem.getNames());
		// 将解析的图片名补全java里的资源id
		Drawable drawable;
		// The icon is looked up by resource name; for example, entity id 12 gives "animal12". If
		// no drawable is found, the background is cleared.
		if ((drawable = DrawableUtil.getDrawableByName(context,
				"animal" + dataItem.getEntityType().getId())) != null) {
			holder.iconview.setBackgroundDrawable(drawable);
		} else {
			holder.iconview.setBackgroundDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		CheckBox selectbox;
		ImageView iconview;
		TextView titleView;
		TextView countview;
	}
}
