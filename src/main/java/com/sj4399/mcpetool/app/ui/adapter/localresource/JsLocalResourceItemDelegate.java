/*
 * Binds one row of the local script resource list and lets the user switch a script on or off from
 * that row. bindJsItem fills the title, icon, download count, size and game version tag, hiding
 * the info block for scripts that exist only locally. Edit mode swaps the on/off toggle for a
 * selection checkbox. The toggle reads and writes the shared script manager by file path, and each
 * change posts a JsUsageChangedEvent on the RxBus so other screens can refresh.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.events.JsUsageChangedEvent;
import com.sj4399.mcpetool.mcpe.IJsManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;

public class JsLocalResourceItemDelegate extends BaseItemAdapter {

    /**
     * Script manager fetched once in the constructor; bindJsItem uses it to read the toggle state,
     * and the click listener uses it to enable or disable scripts by path.
     */
    private final IJsManager jsManager;

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesViewType((LocalJsEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindJsItem((LocalJsEntity) item, position, holder);
    }

    public JsLocalResourceItemDelegate(Context context, int max) {

        // The max argument is ignored and 0 is always passed to the base adapter.
        super(context, 0);
        jsManager = McpeResManagers.getJsManager();
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_localresource_js_list;
    }

    /**
     * Claims every LocalJsEntity, so this delegate handles all script rows that reach it.
     */
    public boolean matchesViewType(@NonNull LocalJsEntity entity, int viewType) {
        return true;
    }

    public void bindJsItem(@NonNull final LocalJsEntity entity, final int position,@NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        CheckBox cbSelect = (CheckBox) holder.findView(R.id.cb_localresource_js_item_select);
        final ToggleButton modTg = (ToggleButton) holder.findView(R.id.tg_localresource_js_item_select);
        RelativeLayout infoLayout = (RelativeLayout) holder.findView(R.id.rl_localresource_js_info);

        McTagTextView tagTextView = (McTagTextView) holder.findView(R.id.text_localresource_js_item_version);
        ImageView iconView = (ImageView) holder.findView(R.id.image_localresource_js_item_icon);

        holder.setText(R.id.text_localresource_js_item_title, entity.getTitle());

        // Local-only scripts have no author, download count or version data, so the info block is
        // hidden and every field the remote branch fills is reset. Views are recycled, so clearing
        // the size text stops a previous row's value from showing.
        if (entity.isLocalJs()) {
            infoLayout.setVisibility(View.GONE);
            iconView.setBackgroundResource(R.drawable.ic_default_plugin);
            holder.setText(R.id.text_localresource_js_item_amount, ResourceUtils.getString(R.string.local_resource));
            holder.setText(R.id.text_localresource_js_item_size, "");
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            // If the icon fails to load, Glide shows the default plugin drawable.
            // DiskCacheStrategy.SOURCE keeps the original downloaded image on disk.
            Glide.with(mContext).load(entity.getIcon()).error(R.drawable.ic_default_plugin).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iconView);

            holder.setText(R.id.text_localresource_js_item_title, entity.getTitle());
            holder.setText(R.id.text_resosurce_js_item_author, entity.getAuthor());
            // getAmount must hold a decimal integer, or Integer.parseInt throws
            // NumberFormatException and the bind stops partway.
            holder.setText(R.id.text_localresource_js_item_amount, FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
            holder.setText(R.id.text_localresource_js_item_size, FormatUtil.removeDecimalPart(entity.getSize()));

            tagTextView.setText(entity.getGameVersions());
            tagTextView.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        }

        // In edit mode the toggle is hidden and the selection checkbox shown, and outside it the
        // reverse; both are set on every bind because holders are reused.
        modTg.setVisibility(entity.isEditMod() ? View.GONE : View.VISIBLE);
        cbSelect.setVisibility(entity.isEditMod() ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(entity.isSelected());
        final String path = entity.getPath();
        // The toggle is set from the manager's current state rather than from the entity, so it
        // reflects what is actually in use.
        modTg.setChecked(jsManager.isUsingJs(path));
        modTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before its click listener runs, so
                // isChecked here is the state the user just asked for: unchecked means disable and
                // checked means enable.
                if (!modTg.isChecked()) {//closeJs
                    modTg.setChecked(false);
                    jsManager.closeJs(path);
                    RxBus.getInstance().post(new JsUsageChangedEvent());
                } else {
                    // Only the file name, not the full path, is sent to the event tracker.
                    AppEventTracker.trackLocalJsUsed(mContext, (new File(path)).getName());
                    modTg.setChecked(true);
                    jsManager.useJs(path);
                    RxBus.getInstance().post(new JsUsageChangedEvent());
                    // Enabling a script posts a PathEvent carrying "5" in addition to the usage
                    // event; disabling posts only the usage event.
                    RxBus.getInstance().post(new PathEvent("5"));
                }
            }
        });
    }
}
