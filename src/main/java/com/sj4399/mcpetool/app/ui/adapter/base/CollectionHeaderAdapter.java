/*
 * Abstract item delegate for the header of a resource collection detail page. It supplies the
 * header layout. bindHeader fills the title and description text, then loads the collection icon
 * as a bitmap through Glide and draws it with 3dp rounded corners. Subclasses decide which item is
 * a header and call bindHeader with its entity.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectHeaderEntity;

public abstract class CollectionHeaderAdapter<T> extends BaseItemAdapter<T> {
    public CollectionHeaderAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        // Every subclass shares this layout, so the view ids that bindHeader looks up must exist
        // in it.
        return R.layout.mc4399_item_map_collections_detail_header;
    }

    //绑定数据
    public void bindHeader(@NonNull BaseRecyclerViewHolder viewHolder, ResourceCollectHeaderEntity itemEntity) {
        TextView tvTitle = (TextView) viewHolder.findView(R.id.text_map_collections_detail_title);
        TextView tvDesc = (TextView) viewHolder.findView(R.id.text_map_collections_detail_desc);
        // Declared final so the anonymous Glide target can set the loaded image on it.
        final ImageView icon = (ImageView) viewHolder.findView(R.id.image_map_collecitons_detail);
        LinearLayout llayout = (LinearLayout) viewHolder.findView(R.id.llayout_map_colletions_detail);

        //设置标题
        tvTitle.setText(itemEntity.getTitle());

        //设置描述
        tvDesc.setText(itemEntity.getDescription());

        //加载图片
        Glide.with(mContext)
                .load(itemEntity.getIcon())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    // Only the success callback is overridden. The bitmap is wrapped in a rounded
                    // drawable rather than set directly.
                    @Override
                    public void onResourceReady(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                        setRoundedBitmap(loadedImage, glideAnimation);
                    }

                    private void setRoundedBitmap(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), loadedImage);
                        // The 3dp radius is converted to pixels by DensityUtils before it is
                        // applied.
                        roundedBitmapDrawable.setCornerRadius(DensityUtils.dp2px(mContext, 3));
                        icon.setImageDrawable(roundedBitmapDrawable);
                    }
                });
    }
}
