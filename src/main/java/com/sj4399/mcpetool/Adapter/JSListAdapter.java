/*
 * Lists downloadable scripts, each row with a download button. The list it shows is either the one
 * given to the constructor or a copy made by setItems. A new click listener is made on every bind,
 * so a recycled row never keeps the last script's download.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.download.Cache.ImageLoader;
import com.sj4399.mcpetool.download.DownloadClickListener;
import com.sj4399.mcpetool.model.JSModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The old screens' script rows: icon, title, author and size, and a download button.
 */
public class JSListAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<JSModel> items;

    /**
     * Starts with an empty list of its own.
     */
    public JSListAdapter(Context context) {
        this(context, new ArrayList<JSModel>());
    }

    /**
     * Shows the given list itself: its owner changes it and calls notifyDataSetChanged.
     */
    public JSListAdapter(Context context, List<JSModel> items) {
        this.context = context;
        this.items = items;
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Copies the list, so later changes to the caller's list do not show here.
     */
    public void setItems(List<JSModel> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Clears the list currently held; after the two-argument constructor, that is the owner's
     * list.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JSModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_old_js, parent, false);
        }
        JSModel item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_old_js_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_old_js_author)).setText(item.getAuthor());
        ((TextView) convertView.findViewById(R.id.tv_old_js_size)).setText(item.getSize());
        // The loader fetches the icon and puts it in the row's picture.
        imageLoader.DisplayImage(item.getIcon(), (ImageView) convertView.findViewById(R.id.iv_old_js_icon), false);
        Button download = (Button) convertView.findViewById(R.id.btn_old_js_download);
        download.setText(R.string.download);
        // The last argument tells the listener whether the script is already downloaded.
        download.setOnClickListener(new DownloadClickListener(context, download, item.getDownloadUrl(), item,
                item.getState() == JSModel.DOWNLOAD_STATE_DOWNLOADED));
        return convertView;
    }
}
