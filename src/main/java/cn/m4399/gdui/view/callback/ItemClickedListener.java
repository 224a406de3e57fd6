/*
 * Callback that receives the list position of a clicked item.
 */
package cn.m4399.gdui.view.callback;

public interface ItemClickedListener {
    void onItemClick(int position);
}
