/*
 * Holds a container tile entity's item list, storing and returning the caller's list reference,
 * and reports a fixed capacity.
 */
package com.sj4399.mcpetool.tileentity;

import com.sj4399.mcpetool.Adapter.GridListItem;

import java.util.List;

public class ContainerTileEntity extends TileEntity {

    public ContainerTileEntity(){}
    /**
     * 容器的物品列表
     */
    private List<GridListItem> items;

    public List<GridListItem> getItems() {
        // Returns null until setItems is called, since the constructor leaves the field unset.
        return items;
    }

    public void setItems(List<GridListItem> items) {
        this.items = items;
    }

    /**
     * 得到容器的容量大小
     */
    public int getContainerSize(){
        // Always 27, whatever the stored list's length.
        return 27;//容量
    }
}
