/*
 * Binds one row of the local map resource list. bindMapItem fills the icon, title, author,
 * download count, size and category tag, and hides the info block and version text for maps that
 * exist only locally. The game version text is fetched per row from the map service through
 * loadGameVersions, which tags the TextView with the map id so a late response for a recycled row
 * is discarded. The mod button is throttled and reports clicks to an optional
 * OnMapModClickListener set through setOnMapModClickListener.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapLocalResourceItemDelegate extends BaseItemAdapter {

    /**
     * Null until setOnMapModClickListener is called; the click handler checks for null, so clicks
     * before then do nothing.
     */
    private OnMapModClickListener mapModClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T data, int position);
    }

    /**
     * Receives the clicked view, the bound map and its adapter position.
     */
    public interface OnMapModClickListener<T> {
        void onMapModClick(View v, LocalMapEntity entity, int position);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesViewType((LocalMapEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindMapItem((LocalMapEntity) item, position, holder);
    }

    public MapLocalResourceItemDelegate(Context context) {
        // Passes 0 to the base adapter, as the other item delegates do.
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_localresource_map_list;
    }

    /**
     * Claims every LocalMapEntity passed to it.
     */
    public boolean matchesViewType(@NonNull LocalMapEntity item, int viewType) {
        return true;
    }


    public void bindMapItem(@NonNull final LocalMapEntity entity, final int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        final Button modBtn = (Button) holder.findView(R.id.btn_localresource_map_item_mod);
        CheckBox cbSelect = (CheckBox) holder.findView(R.id.cb_localresource_map_item_select);
        RelativeLayout infoLayout = (RelativeLayout) holder.findView(R.id.rl_localresource_map_info);
        McTagTextView tagTextView = (McTagTextView) holder.findView(R.id.text_localresource_map_item_category);
        ImageView iconView = (ImageView) holder.findView(R.id.image_map_item_normal_icon);
        holder.setText(R.id.text_localresource_map_item_title, entity.getTitle());
        TextView image_map_item_normal_version = (TextView) holder.findView(R.id.image_map_item_normal_version);

        // The icon is loaded for both local and remote maps, falling back to the local map image
        // on error.
        Glide.with(mContext).load(entity.getIcon()).error(R.drawable.img_localmap).into(iconView);
        if (entity.isLocalMap()) {//本地地图
            infoLayout.setVisibility(View.GONE);
            image_map_item_normal_version.setVisibility(View.GONE);
            holder.setText(R.id.text_resosurce_map_item_author, "");

            holder.findView(R.id.text_localresource_map_item_amount).setVisibility(View.VISIBLE);
            holder.setText(R.id.text_localresource_map_item_amount, ResourceUtils.getString(R.string.local_resource));
            holder.setText(R.id.text_localresource_map_item_size, "");
            // Calling with an empty id retags the recycled version view, so a response still in
            // flight for the map previously shown in this row fails the tag check and is dropped.
            loadGameVersions(image_map_item_normal_version, "");
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            image_map_item_normal_version.setVisibility(View.VISIBLE);
            holder.setText(R.id.text_resosurce_map_item_author, entity.getAuthor());
            // Paid maps hide the download count entirely; free maps show it, and getAmount must
            // then parse as an integer or Integer.parseInt throws.
            if (entity.isPayType()) {
                holder.findView(R.id.text_localresource_map_item_amount).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.text_localresource_map_item_amount).setVisibility(View.VISIBLE);
                holder.setText(R.id.text_localresource_map_item_amount, FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
            }
            holder.setText(R.id.text_localresource_map_item_size, FormatUtil.removeDecimalPart(entity.getSize()));
            loadGameVersions(image_map_item_normal_version, entity.getId());

            tagTextView.setText(entity.getCateTitle());
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so an
            // empty color is skipped and the tag keeps whatever text color it already had.
            if (!StringUtils.isEmpty(entity.getCateColor())) {
                tagTextView.setTextColor(Color.parseColor(entity.getCateColor()));
            }

        }

        // The checkbox is shown only in edit mode, and its checked state comes from the entity on
        // every bind.
        cbSelect.setVisibility(entity.isEditMod() ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(entity.isSelected());

        // The mod button goes through ClickThrottle rather than a plain click listener; the view
        // passed to the listener is the object the throttle hands to call.
        ClickThrottle.throttleClick(modBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (mapModClickListener != null) {
                    mapModClickListener.onMapModClick((View) o, entity, position);
                }
            }
        });
    }

    public void setOnMapModClickListener(OnMapModClickListener mapModClickListener) {
        this.mapModClickListener = mapModClickListener;
    }

    /**
     * Tags the TextView with resid, requests the map detail on the IO scheduler and handles the
     * result on the main thread. The tag is the only link between the request and the row, so it
     * must be set before subscribing.
     */
    public void loadGameVersions(final TextView tv, final String resid) {
        tv.setTag(R.id.image_map_item_normal_version, resid);
        ServiceFactory.getMapService().loadMapDetail(resid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        applyMapVersion((BaseResponse<MapEntity>) o);
                    }

                    public void applyMapVersion(BaseResponse<MapEntity> result) {
                        // Drops results for a view that has since been rebound: if this request
                        // was for map "12" but the row now holds map "34", the tag reads "34" and
                        // the TextView is left alone.
                        if (!resid.equals(tv.getTag(R.id.image_map_item_normal_version))) {
                            return;
                        }
                        // Only a response code of 10000 updates the view; any other code leaves
                        // the text and visibility as they were.
                        if (result.getCode() == 10000) {
                            MapEntity map = result.getData();

                            tv.setVisibility(View.VISIBLE);
                            tv.setText(map.getGameVersions());
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // load failures clear the version view if it still belongs to this map
                    public void handleError(Throwable result) {
                        if (resid.equals(tv.getTag(R.id.image_map_item_normal_version))) {
                            tv.setText("");
                        }
                    }
                });
    }
}
