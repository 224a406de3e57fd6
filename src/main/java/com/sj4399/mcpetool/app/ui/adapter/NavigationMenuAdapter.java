/*
 * Feeds the left slide-out menu ListView from a list of Resource items, using each item's status
 * as its row kind: 0 is an icon-and-name entry, 1 a text subheader, 2 a separator. replaceAll
 * swaps the whole list and triggers a redraw. getView picks a layout by status, inflates it only
 * when no recycled view is passed in, and then sets or clears the "new" badge from isCached.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.state.Resource;
import com.sj4399.mcpetool.app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧滑菜单栏Adapter
 */
public class NavigationMenuAdapter extends BaseAdapter {
    /**
     * Owned by the adapter. replaceAll copies entries into it, so later changes to the caller's
     * list are not seen.
     */
    private List<Resource> mItems = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public NavigationMenuAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * The argument must not be null; an empty list leaves the menu empty.
     */
    public void replaceAll(List<? extends Resource> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every status value. ListView needs each getItemViewType result to lie in 0..2
        // here, so a status of 3 or a negative one breaks recycling.
        return 3;
    }

    @Override
    public int getItemViewType(int i) {
        // Using the status as the view type means ListView only hands back a convertView of the
        // same layout. The switch below relies on this when it reuses convertView without checking
        // its kind.
        return mItems.get(i).getStatus();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Resource resource = mItems.get(position);
        switch (resource.getStatus()) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.mc4399_nav_menu_item, parent, false);
                }
                ImageView icon = (ImageView) convertView.findViewById(R.id.image_nav_menu_icon);
                TextView name = (TextView) convertView.findViewById(R.id.text_nav_menu_name);
                // With no key, the icon comes from getCode passed as an Integer, which Glide loads
                // as a resource id. Otherwise the key is loaded with disk and memory caching
                // turned off, so it is fetched again on every bind.
                if (StringUtils.isEmpty(resource.getKey())) {
                    Glide.with(mContext).load(Integer.valueOf(resource.getCode())).placeholder(R.color.gray).into(icon);
                } else {
                    Glide.with(mContext).load(resource.getKey()).placeholder(R.color.gray).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(icon);
                }
                name.setText(resource.getMessage());
                break;
            case 1:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.mc4399_nav_menu_item_subheader, parent, false);
                }
                // The subheader layout's root view is itself the TextView, hence the direct cast.
                TextView header = (TextView) convertView;
                header.setText(resource.getMessage());
                break;
            case 2:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.mc4399_nav_menu_item_separator, parent, false);
                }
                break;
        }
        showNewPrompt(convertView, resource.isCached());
        return convertView;
    }

    /**
     * Puts the badge in the right compound-drawable slot of text_nav_menu_name. Passing null when
     * showNew is false clears a badge left over from a recycled row. setBounds is needed because
     * setCompoundDrawables draws with the drawable's own bounds.
     */
    public void showNewPrompt(View v, boolean showNew) {
        TextView tvMainContent = (TextView) v.findViewById(R.id.text_nav_menu_name);
        Drawable right = null;
        if (showNew) {
            right = ResourceUtils.getDrawableCompat(R.drawable.icon_new_prompt);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        tvMainContent.setCompoundDrawables(null, null, right, null);
    }
}
