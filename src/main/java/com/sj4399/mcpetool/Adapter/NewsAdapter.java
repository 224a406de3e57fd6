/*
 * Lists news articles by title and date. Each row carries its article as the view's tag, so a
 * click handler can read the article from the row.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The old news lists: a title and date a row, the row tagged with its article.
 */
public class NewsAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewsItem> items = new ArrayList<>();

    public NewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with a copy of the given list; it must not be null.
     */
    public void setNewsItems(List<NewsItem> newsItems) {
        items.clear();
        items.addAll(newsItems);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, as when the next page of results arrives.
     */
    public void appendNewsItems(List<NewsItem> newsItems) {
        items.addAll(newsItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_old_news, parent, false);
        }
        NewsItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_old_news_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_old_news_time)).setText(item.getTime());
        // Set on every bind, so a recycled row carries the article now shown in it.
        convertView.setTag(item);
        return convertView;
    }
}
