/*
 * Base for news rows that use the normal news-list layout. Subclasses decide which items they
 * accept and call bindNewsItem to fill the title, the month-day publish date and the icon.
 * onCreateViewHolder inflates whatever getItemViewLayout returns, so a subclass that overrides the
 * layout gets its own view.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 咨询基类
 */
public abstract class NewsBaseDelegate<T> extends BaseItemAdapter<T> {
    /**
     * Prints only month and day, and the year is dropped. Each delegate has its own
     * SimpleDateFormat instance.
     */
    DateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public NewsBaseDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_news_list_normal;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View itemView = mLayoutInflater.inflate(getItemViewLayout(), parent, false);
        return new BaseRecyclerViewHolder(itemView);
    }

    protected void bindNewsItem(BaseRecyclerViewHolder holder, NewsItemEntity item) {
        holder.setText(R.id.text_news_item_normal_title, item.getTitle());
        // A null publish time clears the field, so a reused holder does not keep the previous
        // item's date.
        if (item.getPublishTime() != null) {
            holder.setText(R.id.text_news_item_normal_time, dateFormat.format(FormatUtil.parseDate(item.getPublishTime())));
        } else {
            holder.setText(R.id.text_news_item_normal_time, "");
        }
        ImageView img = holder.findView(R.id.image_news_item_icon);
        ImageLoaderFactory.create(mContext)
                .loadImage(img, item.getIcon());
    }
}
