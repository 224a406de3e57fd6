/*
 * Binds texture rows that are not paid in a submission list. isForViewType rejects any
 * TexturePayEntity, and onBindViewHolder passes the rest to bindTextureItem. That method runs the
 * base binding, fills the texture info and sets the editor-recommend badge. Paid rows fall to
 * TexturePaySubmissionAdapter, whose test is the exact opposite.
 */
package com.sj4399.mcpetool.app.ui.adapter.submission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.texture.TextureDownloadDelegate;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class TextureSubmissionAdapter2 extends TextureDownloadDelegate {
    public TextureSubmissionAdapter2(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        // This is the same layout resource that MapSubmissionAdapter inflates.
        return R.layout.mc4399_item_map_submission_list_normal;
    }


    public boolean acceptsTexture(@NonNull TextureEntity entity, int position) {
        // This is the complement of TexturePaySubmissionAdapter's instanceof test.
        return !(entity instanceof TexturePayEntity);
    }

    public void bindTextureItem(@NonNull TextureEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        bindTextureInfo(holder, entity);

        TextView tv_recommend = (TextView) holder.findView(R.id.text_submission_item_editor_recommend);
        // The badge appears only for source "1" with status "1". The else branch clears a badge
        // left on a recycled holder, and INVISIBLE holds its space.
        if (entity.getSource().equals("1") && entity.getStatus().equals("1")) {
            //编辑推荐
            tv_recommend.setVisibility(View.VISIBLE);
        } else {
            tv_recommend.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isForViewType(@NonNull Object entity, int position) {
        return acceptsTexture((TextureEntity) entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindTextureItem((TextureEntity) entity, position, holder);
    }
}
