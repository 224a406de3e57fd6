/*
 * Lets the user reorder texture rows vertically in a LocalResourceTextureAdapter. onMove swaps the
 * two entries in the adapter's backing list and reports the move to the adapter, refusing position
 * 0 as a target. The dragged row is tinted light grey while active and reset to white when
 * released. Swiping does nothing, and a long press does not start a drag.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.sj4399.mcpetool.app.ui.adapter.LocalResourceTextureAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;

import java.util.Collections;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    private LocalResourceTextureAdapter adapter;

    public ItemDragCallback(LocalResourceTextureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down drags are allowed; 0 for the swipe flags means no swipe direction.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    //移动的时候回调的方法
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcdata, RecyclerView.ViewHolder targetdata) {
        //得到目标的位置
        final int toposition = targetdata.getAdapterPosition();
        //如果目标位置是0的话，取消移动，直到目标位置不是0的时候执行
        if (toposition == 0) return true;
        LocalTextureEntity td = adapter.getItemInPosition(toposition);
        final int fromPosition = srcdata.getAdapterPosition();
        // Swapping in the data list before notifyItemMoved keeps the list and the rows in the same
        // order. For example, dragging row 3 onto row 2 swaps entries 3 and 2 and moves row 3 to
        // position 2.
        Collections.swap(adapter.getData(), fromPosition, toposition);
        adapter.notifyItemMoved(fromPosition, toposition);
        return true;
    }

    //滑动时候回调的方法
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper then starts a drag only when startDrag is called on it.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Any drag or swipe state tints the row; the return to idle is handled by clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets to white whatever the row's background was before.
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

}
