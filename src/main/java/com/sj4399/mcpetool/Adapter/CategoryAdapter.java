/*
 * List adapter holding its own copy of the category items plus an optional trailing text row.
 * setSkins replaces the items and drops the text, addSkins appends items, and addEmptyItem sets
 * the text.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The old skin category and collection lists: a picture and title a row, the row tagged with its
 * item; an empty list shows one row of text.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<CategoryItem> items = new ArrayList<>();
    /**
     * Null means there is no extra row; when set, the text is shown after all items as the last
     * row.
     */
    private String emptyText;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setSkins(List<CategoryItem> skins) {
        items.clear();
        items.addAll(skins);
        emptyText = null;
        notifyDataSetChanged();
    }

    public void addSkins(List<CategoryItem> skins) {
        items.addAll(skins);
        notifyDataSetChanged();
    }

    public void addEmptyItem(String text) {
        emptyText = text;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, three items plus a text give a count of 4, and position 3 is the text row.
        return items.size() + (emptyText == null ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // Positions past the items return the text String rather than a CategoryItem, so callers
        // must check the type.
        return position < items.size() ? items.get(position) : emptyText;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_old_category, parent, false);
        }
        NetworkImageView icon = (NetworkImageView) convertView.findViewById(R.id.iv_old_category_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_old_category_title);
        // One recycled view serves both kinds of row, so each branch resets the icon's visibility
        // and the tag.
        if (position < items.size()) {
            CategoryItem item = items.get(position);
            icon.setVisibility(View.VISIBLE);
            icon.setImageUrl(item.getIcon(), ImageHelper.getImageLoader());
            title.setText(item.getTitle());
            convertView.setTag(item);
        } else {
            icon.setVisibility(View.GONE);
            title.setText(emptyText);
            // Clearing the tag stops a recycled category row from keeping its old item.
            convertView.setTag(null);
        }
        return convertView;
    }
}
