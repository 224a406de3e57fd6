/*
 * Plain holder for one list entry's name, position and order strings plus a checked flag, with
 * getters and setters and no checks; fields stay null or false until set.
 */
package com.sj4399.mcpetool.Adapter;

public class TPlist_Item {
	private String tp_name,position,order;
	private boolean checked;
	
	public String getTp_name() {
		return tp_name;
	}
	public String getPosition() {
		return position;
	}
	public boolean getChecked() {
		return checked;
	}
	public void setTp_name(String tp_name) {
		this.tp_name = tp_name;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrder() {
		return order;
	}
}
