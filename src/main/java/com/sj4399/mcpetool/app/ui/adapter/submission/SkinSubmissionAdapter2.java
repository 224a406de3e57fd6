/*
 * Binds SkinEntity rows of a submission list. It accepts every item, casts it in onBindViewHolder
 * and passes it to bindSkinItem. That method runs the base binding, fills the skin details and
 * sets the editor-recommend badge.
 */
package com.sj4399.mcpetool.app.ui.adapter.submission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinItemDelegate;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinSubmissionAdapter2 extends SkinItemDelegate {

  public SkinSubmissionAdapter2(Context context) {
    // The view type is fixed at 0.
    super(context, 0);
  }

  @Override
  public int getItemViewLayout() {
    return R.layout.mc4399_item_skin_submission_list_normal;
  }

  public boolean acceptsSkin(@NonNull SkinEntity entity, int position) {
    return true;
  }

  public void bindSkinItem(@NonNull SkinEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
    super.onBindViewHolder(entity, position, holder);
    // 皮肤的信息
    bindSkinDetails(holder, entity);

    TextView tv_recommend = (TextView) holder.findView(R.id.text_submission_item_editor_recommend);
    // Source is checked for null first, so a null source hides the badge without calling equals on
    // it. Otherwise the badge shows only when source and status are both "1". The else branch
    // resets recycled holders.
    if (entity.getSource() != null && entity.getSource().equals("1") && entity.getStatus().equals("1")) {
      tv_recommend.setVisibility(View.VISIBLE);
    } else {
      tv_recommend.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public boolean isForViewType(@NonNull Object entity, int position) {
    return acceptsSkin((SkinEntity) entity, position);
  }

  @Override
  public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
    bindSkinItem((SkinEntity) entity, position, holder);
  }
}
