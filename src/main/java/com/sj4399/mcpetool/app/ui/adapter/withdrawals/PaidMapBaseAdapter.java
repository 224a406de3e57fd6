/*
 * Row binding for maps the user has sold, using the my-paid-resource layout. bindEntity forwards
 * to bindView, which fills title, deleted notice, category tag, add time, icon, game versions and
 * the income line from a MapPayEntity. It mirrors MapBaseAdapter, but shows the add time in place
 * of author and size, and adds the user's income.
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
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.MapPayEntity;

public abstract class PaidMapBaseAdapter<T> extends BaseItemAdapter<T> {
    /**
     * Fetched once per instance and shown when an entity has no game versions.
     */
    private final String unknownVersion = ResourceUtils.getString(R.string.resource_version_unknown);

    public PaidMapBaseAdapter(Context context, int contentType) {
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

    protected void bindEntity(BaseRecyclerViewHolder holder, MapPayEntity mapEntity) {
        bindView(holder, mapEntity);
    }

    protected void bindView(BaseRecyclerViewHolder holder, MapPayEntity mapEntity) {
        holder.setText(R.id.text_map_item_normal_title, mapEntity.getTitle());
        TextView deleteTV = holder.findView(R.id.text_resource_deleted);
        if (deleteTV != null) {
            // Status "-1" shows the not-exist notice. Any other value, including null, hides it,
            // so a recycled row drops an earlier notice.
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
        // Skipped for null or empty colors, which leaves the previous text color in place. A color
        // string Color.parseColor cannot read makes it throw.
        if (!StringUtils.isEmpty(mapEntity.getCateColor())) {
            cateTV.setTextColor(Color.parseColor(mapEntity.getCateColor()));
        }
        holder.setText(R.id.text_map_item_normal_time, mapEntity.getAddTime());
        ImageView iconIV = holder.findView(R.id.image_map_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(iconIV, mapEntity.getIcon());
        String versionStr = mapEntity.getGameVersions();
        // Null or empty versions fall back to the unknown-version label read at construction.
        versionStr = TextUtils.isEmpty(versionStr) ? unknownVersion : versionStr;
        TextView versionTv = holder.findView(R.id.image_map_item_normal_version);
        versionTv.setText(versionStr);
        // Builds a plus sign, the raw income value and the yuan resource string. For example,
        // income 3.5 yields "+3.5" followed by that string.
        holder.setText(R.id.text_my_paid_price, "+" + mapEntity.getUserIncome() + ResourceUtils.getString(R.string.yuan));
    }
}
