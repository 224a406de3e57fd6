/*
 * Binds a forum section tile: the delegate claims ForumHomeItemEntity items and shows the section
 * name and the total topic count with the number tinted. It also loads the section icon through
 * the shared image loader.
 */
package com.sj4399.mcpetool.app.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ForumHomeItemEntity;

/**
 * Shows a forum section entry (ForumHomeItemEntity).
 */
public class ForumHomeItemDelegate extends BaseItemAdapter {

    public ForumHomeItemDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_forum_home;
    }

    @Override
    public boolean isForViewType(@NonNull Object items, int position) {
        return isForumHomeItem((DisplayItem) items, position);
    }

    public boolean isForumHomeItem(@NonNull DisplayItem item, int viewTypePosition) {
        // Matching is by runtime type only; the position argument is ignored.
        if (item instanceof ForumHomeItemEntity) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindForumHomeItem((DisplayItem) items, position, holder);
    }

    public void bindForumHomeItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        ForumHomeItemEntity forumEntity = (ForumHomeItemEntity) item;

        holder.setText(R.id.text_forum_home_item_title, forumEntity.getTagName());
        Logger.debug("ForumHomeItemDelegate", forumEntity.getKindId());
        TextView text = (TextView) holder.findView(R.id.text_forum_home_item_topic_num);
        String numThreadTotal = "总话题: %s";
        // The count is formatted with %s, so whatever type the getter returns is printed through
        // its string form.
        String number = String.format(numThreadTotal, forumEntity.getNumThreadTotal());

        SpannableString sp = new SpannableString(number);
        // The span starts at index 4, just after the four-character label, and runs to the end,
        // e.g. a count of 25 gives a 7-character string whose span covers indices 4 to 7, the
        // space and "25".
        sp.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.color_download_pending)), 4, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(sp);


        ImageView forumHomeItemImg = (ImageView) holder.findView(R.id.image_forum_home_item);
        // The icon URL from the entity is loaded straight into the view without extra options.
        ImageLoaderFactory.create(mContext).loadImage(forumHomeItemImg, forumEntity.getIcon());
    }
}
