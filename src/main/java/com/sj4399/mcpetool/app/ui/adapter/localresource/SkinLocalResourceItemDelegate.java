/*
 * Binds one row of the local skin list. bindSkinItem shows a normal or double tag, the title and,
 * for remote skins, author, download count and a front image on a randomly colored background. The
 * use button shows whether the skin at the entity's path is the one in use, and clicks go to an
 * optional OnSkinUsedClickListener. Edit mode swaps the use button for a selection checkbox.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.skin.SkinIconColor;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

public class SkinLocalResourceItemDelegate extends BaseItemAdapter {

    /**
     * Stays null until setOnSkinUsedClickListener is called; the click handler skips the call
     * while it is null.
     */
    private OnSkinUsedClickListener skinUsedListener = null;

    public interface OnSkinUsedClickListener<T> {
        void onSKinUsedClick(View v, LocalSkinEntity entity, int position);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesViewType((LocalSkinEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindSkinItem((LocalSkinEntity) item, position, holder);
    }

    public SkinLocalResourceItemDelegate(Context context) {
        // Passes 0 to the base adapter.
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_localresource_skin_list;
    }

    /**
     * Claims every LocalSkinEntity passed to it.
     */
    public boolean matchesViewType(@NonNull LocalSkinEntity item, int viewType) {
        return true;
    }

    public void bindSkinItem(@NonNull final LocalSkinEntity entity, final int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        final Button modBtn = (Button) holder.findView(R.id.btn_localresource_skin_item_mod);
        CheckBox cbSelect = (CheckBox) holder.findView(R.id.cb_localresource_skin_item_select);
        RelativeLayout infoLayout = (RelativeLayout) holder.findView(R.id.rl_localresource_skin_info);
        McTagTextView skinTagView = (McTagTextView) holder.findView(R.id.text_localresource_skin_item_category);
        ImageView skinIconView = (ImageView) holder.findView(R.id.image_localresource_skin_item_icon);
        // A double-deck value of 0 picks the normal tag and color; any other value, including
        // negatives, picks the double tag.
        if (entity.getDoubleDeck() == 0) {
            skinTagView.setText(R.string.skin_tag_string_normal);
            skinTagView.setTextColor(mContext.getResources().getColor(R.color.bg_skin_tag_normal));
        } else {
            skinTagView.setText(R.string.skin_tag_string_double);
            skinTagView.setTextColor(mContext.getResources().getColor(R.color.bg_skin_tag_double));
        }
        holder.setText(R.id.text_localresource_skin_item_title, entity.getTitle());

        // Local skins get the placeholder background, and the image drawable is cleared so a
        // recycled row cannot keep the skin picture from its previous item.
        if (entity.isLocalSkin()) {
            infoLayout.setVisibility(View.GONE);
            skinIconView.setBackgroundResource(R.drawable.img_localmap);
            skinIconView.setImageDrawable(null);
            holder.setText(R.id.text_localresource_skin_item_download, ResourceUtils.getString(R.string.local_resource));
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            // Math.random() * 4 truncated to int gives an index from 0 to 3, so the background
            // color can change each time the row is rebound.
            SkinIconColor.setIconBackground(skinIconView, (int) (Math.random() * 4));
            ImageLoaderFactory.create(mContext).loadSkinImage(skinIconView, entity.getSkinFront());

            holder.setText(R.id.text_resosurce_skin_item_author, entity.getAuthor());
            // getAmount must parse as an integer, or Integer.parseInt throws NumberFormatException
            // and the rest of the bind is skipped.
            holder.setText(R.id.text_localresource_skin_item_download, FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
        }

        // Edit mode hides the use button and shows the checkbox; outside edit mode it is the
        // reverse.
        modBtn.setVisibility(entity.isEditMod() ? View.GONE : View.VISIBLE);
        cbSelect.setVisibility(entity.isEditMod() ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(entity.isSelected());

        // The button's text and background come from whether the manager reports this path as the
        // skin in use: gray "used" when it is, green "use" when not.
        if (McpeResManagers.isUsingSkin(entity.getPath())) {
            modBtn.setText(R.string.skin_used);
            modBtn.setBackgroundResource(R.drawable.bg_btn_download_gray);
        } else {
            modBtn.setText(R.string.skin_use);
            modBtn.setBackgroundResource(R.drawable.bg_btn_download_green);
        }

        modBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skinUsedListener != null) {
                    skinUsedListener.onSKinUsedClick(v, entity, position);
                }
            }
        });
    }

    public void setOnSkinUsedClickListener(OnSkinUsedClickListener skinUsedListener) {
        this.skinUsedListener = skinUsedListener;
    }

}
