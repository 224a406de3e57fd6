/*
 * A serializable bean for one entity entry holding a display name, count, tag, checked flag and
 * EntityType.
 */
package com.sj4399.mcpetool.Adapter;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimalDataItem implements Serializable {

	private Integer count;
	private CharSequence names;
	private Integer tag;
	private boolean checked;
	private EntityType entityType;
	
	public boolean getChecked() {
		return checked;
	}
	
	public Integer getCount() {
		return count;
	}

	/**
	 * Reads only the passed list, never this instance. Each item must have non-null names, count
	 * and tag, or toString throws. Checked and entityType are left out. For example, names "Pig",
	 * count 3 and tag 12 give {name=Pig, count=3, tag=12}.
	 */
	public List<Map<String, String>> getData(List<AnimalDataItem> dataList) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < dataList.size(); i++) {
			AnimalDataItem item = dataList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", item.getNames().toString());
			map.put("count", item.getCount().toString());
			map.put("tag", item.getTag().toString());
			data.add(map);
		}
		return data;
	}
	
	public EntityType getEntityType() {
		return entityType;
	}
	

	public CharSequence getNames() {
		return names;
	}

	public Integer getTag() {
		return tag;
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}
	
	public void setEntityType(EntityType et) {
		this.entityType = et;
	}
	
	public void setNames(CharSequence names) {
		this.names = names;
	}
	

	public void setTag(Integer tag) {
		this.tag = tag;
	}

}
