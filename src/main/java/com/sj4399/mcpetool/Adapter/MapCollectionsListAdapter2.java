/*
 * Feeds collection items to a ListView, one row each with a rounded image and a title. getView
 * inflates a row only when no recycled view is offered and keeps its DataViewHolder in the view's
 * tag. On reuse it reads the holder back from that tag, then fills it with the item at that
 * position.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity.ResourceCollectionItemEntity;
import com.sj4399.mcpetool.uikit.MCRoundimageView;

import java.util.List;

public class MapCollectionsListAdapter2 extends BaseAdapter {
    protected Context context;
    List<ResourceCollectionItemEntity> items;

    public ResourceCollectionItemEntity getEntity(int position) {
        // Positions at or past the end give null instead of throwing, and getItem returns this.
        return position >= items.size() ? null : items.get(position);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_map_collections_list, null);
            holder = new DataViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DataViewHolder) convertView.getTag();
        }
        ResourceCollectionItemEntity item = items.get(position);
        // The default image and the icon load are set on every bind, reused rows included.
        holder.mImgage.setDefaultImageResId(R.drawable.bg_default_banner_img);
        holder.mImgage.loadImage(item.getIcon(), com.sj4399.mcpetool.Util.ImageHelper.getImageLoader());
        holder.mTitle.setText(item.getTitle());
        return convertView;
    }

    public static class DataViewHolder {
        @Bind(R.id.img_map_collection_list)
        MCRoundimageView mImgage;

        @Bind(R.id.tv_map_collection_title)
        TextView mTitle;

        public DataViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }
}
