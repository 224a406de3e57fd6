/*
 * Holds the item list and cell geometry (item size, horizontal and vertical spacing, extra gap)
 * that a NestedGridView reads to build and place its cells. Subclasses supply each cell's view
 * through createView. The adapter must be bound with setGridView before setItems, because setItems
 * pushes each new list straight to that grid through onDataListChange.
 */
package com.sj4399.comm.library.widgets.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class GridAdapter<T> {
    /** 各项 */
    private List<T> items;
    /**
     * Grid that setItems notifies, set through setGridView.
     */
    private NestedGridView gridView;
    /**
     * 各项的宽高，默认为-2(wrap_content)
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** 水平间隔,垂直间隔,额外间隔 */
    private int horizontalSpacing = 0, verticalSpacing = 0,extraGap = 0;

    /**
     * 构建gridview的各项
     */
    public abstract View createView(LayoutInflater inflater, int index);

    /**
     * 获取每一项的数据
     */
    public T getItem(int index) {
        // With an empty list any index yields null. Otherwise the index goes straight to List.get.
        return items.isEmpty() ? null : items.get(index);
    }

    /**
     * 绑定所属的NestedGridView
     */
    public void setGridView(NestedGridView gridView) {
        this.gridView = gridView;
    }

    /**
     * 传入list数据
     */
    public void setItems(List<T> items) {
        // A null list is ignored: the old items stay and the grid is not notified.
        if (items != null) {
            // The list is stored before the binding check, so it stays set even when the exception
            // below is thrown.
            this.items = items;
            if (gridView == null) {
                throw new IllegalArgumentException("Adapter has not been attached to any BlockListView");
            } else {
                // The grid rebuilds from this adapter, so the items must already be in place here.
                gridView.onDataListChange();//通知gridview内容已变
            }

        }
    }

    /**
     * 获取items数量
     */
    public int getCount() {
        return items.size();
    }

    /**
     * 设置水平间隔和垂直间隔大小
     */
    public void setSpacing(int horizontal, int vertical) {
        // Values are stored only; the grid reads them back through the getters when it lays out.
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
    }

    /** 返回水平间隔 */
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /** 返回垂直间隔 */
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /** 设置item宽高大小 */
    public void setSize(int twidth, int theight) {
        // Sizes are stored unchanged, so layout constants such as WRAP_CONTENT (-2) pass through
        // as-is.
        width = twidth;
        height = theight;
    }

    /** 返回宽 */
    public int getWidth() {
        return width;
    }

    /** 返回高 */
    public int getHeight() {
        return height;
    }

    /**
     * Stored only; read back through getExtraGap.
     */
    public void setExtraGap(int extraGap){
        this.extraGap = extraGap;
    }

    public int getExtraGap(){
        return extraGap;
    }
}
