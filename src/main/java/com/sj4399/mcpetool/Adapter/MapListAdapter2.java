/*
 * Lists downloadable maps, with optional date headers and dividers that the data itself switches
 * on. Like JSListAdapter, it either shows the owner's list or a copy made by setItems. Every bind
 * sets the visibility of each optional part again, because rows are recycled.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.download.Cache.ImageLoader;
import com.sj4399.mcpetool.download.DownloadClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' map rows: icon, name, author, size and downloads, a date header where a map
 * starts a new day, and a download button.
 */
public class MapListAdapter2 extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<MapItem> items;
    private boolean userHomeMode;

    public MapListAdapter2(Context context) {
        this(context, new ArrayList<MapItem>());
    }

    /**
     * Shows the given list itself: its owner changes it and calls notifyDataSetChanged.
     */
    public MapListAdapter2(Context context, List<MapItem> items) {
        this.context = context;
        this.items = items;
        this.imageLoader = new ImageLoader(context);
    }

    public MapListAdapter2(Context context, List<MapItem> items, String categoryId) {
        this(context, items);
    }

    /**
     * Copies the list, so the caller's later changes do not show here.
     */
    public void setItems(List<MapItem> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, which after the two-argument constructors is the owner's
     * list.
     */
    public void addData(List<MapItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * On a user's home page every map is that user's, so the author is not shown.
     */
    public void setUserHomeMode(boolean userHomeMode) {
        // Does not refresh the view; the change shows on the next bind.
        this.userHomeMode = userHomeMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MapItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.allmapitem, parent, false);
        }
        MapItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.map_name)).setText(item.name);
        TextView author = (TextView) convertView.findViewById(R.id.map_author);
        author.setText(item.author);
        // Set on every bind so a recycled row does not keep an earlier mode.
        author.setVisibility(userHomeMode ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.map_size)).setText(item.size);
        ((TextView) convertView.findViewById(R.id.downloads)).setText(item.downloads);
        imageLoader.DisplayImage(item.img, (ImageView) convertView.findViewById(R.id.map_img), false);

        LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.all_map_date_ly);
        TextView date = (TextView) convertView.findViewById(R.id.all_map_date_tv);
        // A header shows only when the item asks for one and its time has at least ten characters.
        // A 19-character time shows its first ten; a 9-character one shows no header.
        boolean showDate = item.showdate && item.time != null && item.time.length() >= 10;
        dateLayout.setVisibility(showDate ? View.VISIBLE : View.GONE);
        date.setVisibility(showDate ? View.VISIBLE : View.GONE);
        if (showDate) {
            date.setText(item.time.substring(0, 10));
        }
        // The divider follows the item's own flag.
        convertView.findViewById(R.id.all_map_divider).setVisibility(item.showdivider ? View.VISIBLE : View.GONE);

        Button download = (Button) convertView.findViewById(R.id.download_btn);
        download.setText(R.string.download);
        // A stateid of 2 is passed as the downloaded flag.
        download.setOnClickListener(new DownloadClickListener(context, download, item.getDownloadUrl(), item, item.stateid == 2));
        return convertView;
    }
}
