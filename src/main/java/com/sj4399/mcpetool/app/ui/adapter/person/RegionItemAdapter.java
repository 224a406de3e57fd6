/*
 * Area-list delegate for ContentItemEntity rows that accepts every item and binds it through
 * AreaBaseAdapter's bindItem, reusing the base layout and arrow rule.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.ContentItemEntity;

public class RegionItemAdapter extends AreaBaseAdapter<ContentItemEntity> {

  public RegionItemAdapter(Context context) {
    super(context,0);
  }

  @Override
  public boolean isForViewType(@NonNull ContentItemEntity data, int position) {
    return isRegionItem(data, position);
  }

  @Override
  public void onBindViewHolder(@NonNull ContentItemEntity data, int position, @NonNull BaseRecyclerViewHolder holder) {
    bindRegionItem(data, position, holder);
  }

  /**
   * Always true regardless of item or position, so this delegate claims every row of a list it is
   * registered in.
   */
  public boolean isRegionItem(@NonNull ContentItemEntity item, int position) {
    return true;
  }

  public void bindRegionItem(@NonNull ContentItemEntity item, int position,
                             @NonNull BaseRecyclerViewHolder holder){
    // Runs the base bind first, then bindItem, which forwards to bindAreaView.
    super.onBindViewHolder(item, position, holder);
    bindItem(holder, item);
  }
}
