/*
 * Binds a NewsItemEntity in the home news feed: title, an abstract converted from HTML to plain
 * text, a month-day publish date and an icon. matchesItem selects items by runtime type, so this
 * delegate can share a list with delegates for other DisplayItem types.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 咨询item
 */

public class NewsHomeDelegate extends BaseItemAdapter {
    /**
     * Prints only month and day; each delegate holds its own SimpleDateFormat instance.
     */
    DateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public NewsHomeDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem((DisplayItem) item, position, holder);
    }

    public boolean matchesItem(@NonNull DisplayItem item, int position) {
        // Type-based selection: only NewsItemEntity rows are bound here.
        return item instanceof NewsItemEntity;
    }

    public void bindItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        NewsItemEntity newsItemEntity = (NewsItemEntity) item;
        // Html.fromHtml parses the markup, and String.valueOf then keeps only the text, so tags
        // are dropped and character entities are decoded into plain characters.
        Spanned content = Html.fromHtml(newsItemEntity.getAbstracts());
        holder.setText(R.id.text_news_item_home_title, newsItemEntity.getTitle());
        holder.setText(R.id.text_news_item_home_desc, String.valueOf(content));
        // The publish time string is parsed by FormatUtil.parseDate, then reformatted to
        // month-day.
        holder.setText(R.id.text_news_item_home_time, dateFormat.format(FormatUtil.parseDate(newsItemEntity.getPublishTime())));
        ImageView img = holder.findView(R.id.image_news_item_icon);
        ImageLoaderFactory.create(mContext)
                .loadImage(img, newsItemEntity.getIcon());
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_news_home_normal;
    }
}
