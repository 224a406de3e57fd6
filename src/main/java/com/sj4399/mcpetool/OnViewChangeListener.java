package com.sj4399.mcpetool;

/**
 * 视图改变监听
 */
public interface OnViewChangeListener {
	/**
	 * Called with an int that identifies the view now shown.
	 */
	public void OnViewChange(int view);
}
