/*
 * Row binding for texture lists on the unlocked-resource layout, the same layout the map lists
 * use. bindEntity forwards to bindView, which fills title, deleted notice, game-version tag,
 * author, icon, resolution and size from a TextureEntity, looking each view up by id.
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
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

public abstract class TextureBaseAdapter<T> extends BaseItemAdapter<T> {
    private final String unknownVersion = ResourceUtils.getString(R.string.resource_version_unknown);
    public TextureBaseAdapter(Context context,int contentType) {
        super(context,contentType);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout()
                    ,parent,false));
    }


    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_unlocked_res_list_normal;
    }

    protected void bindEntity (BaseRecyclerViewHolder holder, TextureEntity entity){
        bindView(holder,entity);
    }

    protected void bindView (BaseRecyclerViewHolder holder, TextureEntity entity){
        holder.setText(R.id.text_map_item_normal_title, entity.getTitle());
        TextView deleteTV = holder.findView(R.id.text_resource_deleted);
        if (deleteTV != null) {
            // Status "-1" shows the not-exist notice; any other value hides it, which clears a
            // notice from a reused holder.
            if ("-1".equals(entity.getStatus())) {
                deleteTV.setVisibility(View.VISIBLE);
                deleteTV.setText(ResourceUtils.getString(R.string.resource_ont_exist_other));
            } else {
                deleteTV.setVisibility(View.GONE);
            }
            deleteTV.setOnClickListener(null);
        }
        McTagTextView mcTagTextView = holder.findView(R.id.text_map_item_normal_category);
        mcTagTextView.setText(entity.getGameVersions());
        // The tag color comes from a fixed color resource on each bind rather than from the
        // entity.
        mcTagTextView.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        holder.setText(R.id.text_map_item_normal_desc, entity.getAuthor());
        ImageView iconIV = holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(iconIV, entity.getIcon());
        TextView versionTv = holder.findView(R.id.image_map_item_normal_version);
        // The version view receives the resolution, with no fallback for an empty value.
        versionTv.setText(entity.getResolution());
        // The size passes through FormatUtil.removeDecimalPart before it is displayed, as in the
        // map rows.
        holder.setText(R.id.text_map_item_normal_size, FormatUtil.removeDecimalPart(entity.getSize()));
    }
}
