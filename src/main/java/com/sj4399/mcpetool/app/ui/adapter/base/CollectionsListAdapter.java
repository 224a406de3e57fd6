/*
 * Item delegate for rows of a collections list, created with type 0. It accepts every item.
 * bindCollection sets the row's header title beside a red vertical-line drawable, then loads the
 * collection icon through the app's image loader with rounded corners of radius 3.0 and a gray
 * placeholder.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity;

public class CollectionsListAdapter<T> extends BaseItemAdapter<T> {

    public CollectionsListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_map_collections_list;
    }

    @Override
    public boolean isForViewType(@NonNull T item, int position) {
        // Accepts any item at any position.
        return true;
    }

    /**
     * Not an override, so binding code must call it with the entity for the row.
     */
    public void bindCollection(@NonNull BaseRecyclerViewHolder viewHolder, ResourceCollectionsListEntity.ResourceCollectionItemEntity itemEntity) {
        //设置标题
        McModuleHeaderTitle header = (McModuleHeaderTitle) viewHolder.findView(R.id.title_map_collections_item);
        header.setTitle(itemEntity.getTitle(), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        //设置图片
        ImageView loadedImg = (ImageView) viewHolder.findView(R.id.image_map_collecitons_item);
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().setCornerRadius(3.0F).setPlaceholder(R.color.gray).build();
        ImageLoaderFactory.create(mContext).loadRoundedImage(loadedImg, itemEntity.getIcon(), options);
    }
}
