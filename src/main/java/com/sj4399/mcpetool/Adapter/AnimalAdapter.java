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

import com.sj4399.mcpetool.Activity.AnimalInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DrawableUtil;

import java.util.List;

/**
 * Animal list with a count, a delete-mode marker and a per-row check mark.
 */
public class AnimalAdapter extends BaseAdapter {
	private List<AnimalDataItem> list;
	private Context context;

	public AnimalAdapter(Context context, List<AnimalDataItem> list) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.animal_item, parent, false);
			holder.iconview = (ImageView) convertView
					.findViewById(R.id.animalicon);// 动物图标
			holder.titleView = (TextView) convertView
					.findViewById(R.id.animalnam);// 动物名称
			holder.countview = (TextView) convertView
					.findViewById(R.id.animalcount);// 动物数量
			holder.checked = (ImageView) convertView
					.findViewById(R.id.checked_ani);// 动物视为对号
			holder.checkness = (ImageView) convertView
					.findViewById(R.id.checkness_ani);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(dataItem.getNames());
		// getCount() returns an object that must be non-null for toString.
		holder.countview.setText("数量" + dataItem.getCount().toString());
		Drawable drawable;
		// The icon resource name is "animal" plus the entity id; for example, 12 gives "animal12".
		// If none is found, the background is cleared.
		if ((drawable = DrawableUtil.getDrawableByName(context,
				"animal" + dataItem.getEntityType().getId())) != null) {
			holder.iconview.setBackgroundDrawable(drawable);
		} else {
			holder.iconview.setBackgroundDrawable(null);
		}
		// This static flag switches every row into delete mode at once, but rows only pick it up
		// when they are rebound.
		if (AnimalInfo.edit) {
			holder.checkness.setVisibility(View.VISIBLE);
		} else {
			holder.checkness.setVisibility(View.GONE);
		}
		// 当删除框被选择时
		if (dataItem.getChecked() == true) {
			holder.checked.setVisibility(View.VISIBLE);
		} else {
			holder.checked.setVisibility(View.GONE);

		}
		return convertView;
	}

	class ViewHolder {
		CheckBox selectbox;
		ImageView iconview;
		TextView titleView;
		ImageView checked;
		ImageView checkness;
		TextView countview;
	}
}
