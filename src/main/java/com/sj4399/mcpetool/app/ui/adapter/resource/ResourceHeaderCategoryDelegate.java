/*
 * Abstract delegate that renders a CategoryListEntity as a grid of category tiles and opens a
 * category page when a tile is tapped. Binding gives the grid a fresh MenuAdapter over the
 * entity's categories and registers the delegate itself as the item-click listener. On a tap,
 * onItemClick reads the whole category list back from the grid's adapter. It passes that list, the
 * tapped position and the subclass's getOpenResourceType value to the navigator, so subclasses
 * supply only the resource type.
 */
package com.sj4399.mcpetool.app.ui.adapter.resource;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部分类Model
 */
public abstract class ResourceHeaderCategoryDelegate extends BaseItemAdapter<DisplayItem> implements
        AdapterView.OnItemClickListener {

    public ResourceHeaderCategoryDelegate(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_resources_category;
    }

    @Override
    public boolean isForViewType(@NonNull DisplayItem displayItem, int position) {
        return displayItem instanceof CategoryListEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem displayItem, int position, @NonNull BaseRecyclerViewHolder recyclerViewHolder) {
        super.onBindViewHolder(displayItem, position, recyclerViewHolder);
        final CategoryListEntity entity = (CategoryListEntity) displayItem;
        GridView gridView = (GridView) recyclerViewHolder.findView(R.id.grid_pop_resource_menu);
        // This local variable shadows the inherited mContext; the grid adapter gets the item
        // view's context, while onItemClick still uses the field.
        Context mContext = recyclerViewHolder.itemView.getContext();
        // A new adapter is built on every bind, so a recycled grid always shows the current
        // entity's categories.
        gridView.setAdapter(new MenuAdapter(mContext, entity.getCategoryEntities()));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The list is read from the tapped grid's adapter rather than from a stored field, so one
        // delegate instance serves every grid it has bound.
        MenuAdapter adapter = (MenuAdapter) parent.getAdapter();
        int categoryType = getOpenResourceType();
        ArrayList<CategoryEntity> categoryEntities = adapter.getData();
        // The inherited mContext is cast to Activity, so the delegate must be created with an
        // Activity context.
        AppNavigator.openResourceCategory((Activity) mContext, categoryType, categoryEntities, position);
    }

    /**
     * Returns the resource type code handed to the category page; SkinHeaderCategoryDelegate
     * returns 1.
     */
    public abstract int getOpenResourceType();

    /**
     * Grid adapter that draws each category as an icon plus a title.
     */
    private static class MenuAdapter extends SimpleBaseAdapter<CategoryEntity> {
        /**
         * These options give the recommend drawable as both placeholder and error image, and they
         * are used only for the special entry checked in getItemView.
         */
        ImageLoaderOptions categoryImageOptions = new ImageLoaderOptions.Builder()
                .setPlaceholder(R.drawable.icon_category_recommend)
                .setError(R.drawable.icon_category_recommend).build();

        MenuAdapter(Context context, List<CategoryEntity> objects) {
            super(context, objects);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_pop_resources_category_item;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            CategoryEntity entity = data.get(position);
            ImageView iconImageView = holder.getImageView(R.id.image_pop_item_category_icon);
            // Only the entry whose id is "-10000" loads its icon with the placeholder and error
            // options; every other entry loads plain. The equals call requires a non-null id.
            if (entity.getId().equals("-10000")) {
                ImageLoaderFactory.create(mContext).loadImage(iconImageView, entity.getIcon(), categoryImageOptions);
            } else {
                ImageLoaderFactory.create(mContext).loadImage(iconImageView, entity.getIcon());
            }
            holder.getTextView(R.id.text_pop_item_category_name).setText(entity.getTitle());
            return convertView;
        }

        /**
         * Returns the adapter's own list rather than a copy, typed as ArrayList so onItemClick can
         * pass it straight to the navigator.
         */
        ArrayList<CategoryEntity> getData() {
            return data;
        }
    }
}
