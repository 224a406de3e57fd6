/*
 * Shared row binding for map lists that inflates the unlocked-resource layout and fills it from a
 * MapEntity. bindEntity forwards to bindView, which sets title, deleted notice, category tag,
 * author, icon, game versions and size on views looked up by id. The unknown-version label is read
 * once per adapter instance and reused on every bind.
 */
package com.sj4399.mcpetool.app.ui.adapter.withdrawals;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public abstract class MapBaseAdapter<T> extends BaseItemAdapter<T> {
    /**
     * Read from resources when the adapter is constructed; shown whenever an entity has no game
     * versions.
     */
    private final String unknownVersion = ResourceUtils.getString(R.string.resource_version_unknown);

    public MapBaseAdapter(Context context, int contentType) {
        super(context, contentType);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        return new BaseRecyclerViewHolder(mLayoutInflater.inflate(getItemViewLayout()
                , parent, false));
    }


    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_unlocked_res_list_normal;
    }

    protected void bindEntity(BaseRecyclerViewHolder holder, MapEntity mapEntity) {
        bindView(holder, mapEntity);
    }

    protected void bindView(BaseRecyclerViewHolder holder, MapEntity mapEntity) {
        holder.setText(R.id.text_map_item_normal_title, mapEntity.getTitle());
        TextView deleteTV = holder.findView(R.id.text_resource_deleted);
        // findView may yield null here; in that case the whole status block is skipped.
        if (deleteTV != null) {
            // Only status "-1" shows the notice. Every other value, null included, hides it, which
            // also clears a notice left on a reused holder.
            if ("-1".equals(mapEntity.getStatus())) {
                deleteTV.setVisibility(View.VISIBLE);
                deleteTV.setText(ResourceUtils.getString(R.string.resource_ont_exist_other));
            } else {
                deleteTV.setVisibility(View.GONE);
            }
            deleteTV.setOnClickListener(null);
        }
        McTagTextView cateTV = holder.findView(R.id.text_map_item_normal_category);
        cateTV.setText(mapEntity.getCateTitle());
        // The category color is applied only when a color string is present; otherwise the tag
        // keeps its current text color. A non-empty string that Color.parseColor cannot read
        // throws IllegalArgumentException.
        if (!StringUtils.isEmpty(mapEntity.getCateColor())) {
            cateTV.setTextColor(Color.parseColor(mapEntity.getCateColor()));
        }
        holder.setText(R.id.text_map_item_normal_desc, mapEntity.getAuthor());
        ImageView iconIV = holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(iconIV, mapEntity.getIcon());
        String versionStr = mapEntity.getGameVersions();
        // Null or empty versions show the unknown-version label. For example, "" becomes that
        // label, while "1.2" is shown as is.
        versionStr = TextUtils.isEmpty(versionStr) ? unknownVersion : versionStr;
        TextView versionTv = holder.findView(R.id.image_map_item_normal_version);
        versionTv.setText(versionStr);
        holder.setText(R.id.text_map_item_normal_size, FormatUtil.removeDecimalPart(mapEntity.getSize()));
    }
}
