/*
 * Row binding for textures the user has sold, sharing the my-paid-resource layout with paid maps.
 * bindEntity forwards to bindView, which fills the row from a TexturePayEntity. The category tag
 * carries the game versions in a fixed color, and the version view carries the resolution. No
 * unknown-version fallback is applied here, unlike the map adapters.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public abstract class PaidTextureBaseAdapter<T> extends BaseItemAdapter<T> {

    public PaidTextureBaseAdapter(Context context, int contentType) {
        super(context, contentType);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout()
                , parent, false));
    }


    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_my_paid_res_list_normal;
    }

    protected void bindEntity(BaseRecyclerViewHolder holder, TexturePayEntity texturePayEntity) {
        bindView(holder, texturePayEntity);
    }

    protected void bindView(BaseRecyclerViewHolder holder, TexturePayEntity texturePayEntity) {
        holder.setText(R.id.text_map_item_normal_title, texturePayEntity.getTitle());
        TextView deleteTV = holder.findView(R.id.text_resource_deleted);
        if (deleteTV != null) {
            // Only status "-1" shows the not-exist notice; other values hide it, which resets a
            // reused row.
            if ("-1".equals(texturePayEntity.getStatus())) {
                deleteTV.setVisibility(View.VISIBLE);
                deleteTV.setText(ResourceUtils.getString(R.string.resource_ont_exist_other));
            } else {
                deleteTV.setVisibility(View.GONE);
            }
            deleteTV.setOnClickListener(null);
        }
        McTagTextView mcTagTextView = holder.findView(R.id.text_map_item_normal_category);
        mcTagTextView.setText(texturePayEntity.getGameVersions());
        // The color is set on every bind, so the tag never keeps a color left by an earlier item.
        mcTagTextView.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        holder.setText(R.id.text_map_item_normal_time, texturePayEntity.getAddTime());
        ImageView iconIV = holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(iconIV, texturePayEntity.getIcon());
        TextView versionTv = holder.findView(R.id.image_map_item_normal_version);
        // The view named for the version shows the texture's resolution instead.
        versionTv.setText(texturePayEntity.getResolution());
        // Formats a plus sign, the income, then the yuan string. For example, income 2 becomes
        // "+2" followed by that label.
        holder.setText(R.id.text_my_paid_price, "+" + texturePayEntity.getUserIncome() + ResourceUtils.getString(R.string.yuan));

    }
}
