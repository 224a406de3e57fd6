package com.sj4399.mcpetool.Adapter;

/**
 * Menu row model. The icon and arrow paths hold drawable resource ids as decimal text, and the
 * adapter parses them.
 */
public class Button_List_Item {
	private String iconpath;
	private String name;
	private String jiantou;

	public String getIconPath() {
		return iconpath;
	}

	public void setIconPath(String iconPath) {
		this.iconpath = iconPath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJiantou() {
		return jiantou;
	}

	public void setJiantou(String jiantou) {
		this.jiantou = jiantou;
	}
}
