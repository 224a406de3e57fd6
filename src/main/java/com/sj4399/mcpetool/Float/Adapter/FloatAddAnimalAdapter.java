/*
 * Adapts a list of animal entries to list rows that show only an icon. getView reuses a recycled
 * row by reading its holder back from the view tag, and inflates a new row only when none is
 * passed in. It then sets the icon from a drawable looked up by the entry's entity type id.
 */
package com.sj4399.mcpetool.Float.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.Adapter.AnimalDataItem;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DrawableUtil;

import java.util.List;

public class FloatAddAnimalAdapter extends BaseAdapter {

	private Context context;
	private List<AnimalDataItem> list;

	public FloatAddAnimalAdapter(Context context, List<AnimalDataItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, or this call throws.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		AnimalDataItem dataItem = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.float_animal_item, parent, false);
			holder.iconview = (ImageView) convertView.findViewById(R.id.animalicon);
			// Storing the holder in the tag lets later calls skip findViewById for this row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//set 图片
		Drawable drawable = DrawableUtil.getDrawableByName(context,
				"animal" + dataItem.getEntityType().getId());
		// Icons are named "animal" plus the entity type id, e.g. id 10 gives "animal10"; with no
		// match the icon is cleared.
		if (drawable != null) {
			holder.iconview.setBackgroundDrawable(drawable);
		} else {
			// Clearing matters because a recycled row would otherwise keep the previous entry's
			// icon.
			holder.iconview.setBackgroundDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iconview;
		TextView titleView;
		TextView countview;
		CheckBox selectbox;
	}
}
