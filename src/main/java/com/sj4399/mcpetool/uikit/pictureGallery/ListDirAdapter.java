/*
 * Lists the picker's folders for a list view. setData swaps in a new list and redraws, and getView
 * fills a row with the folder's name and its picture count.
 */
package com.sj4399.mcpetool.uikit.pictureGallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.sj4399.mcpetool.R;

/**
 * The picker's folders: each one's name and how many pictures it holds.
 */
public class ListDirAdapter extends BaseAdapter {
    private final Context context;
    private List<Folder> folders = new ArrayList<>();

    public ListDirAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Folder> folders) {
        // The given list is kept as it is, not copied; getCount and getView read it on every
        // redraw.
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Folder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled as it is; only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_picture_dir, parent, false);
        }
        // The count is followed by "张", so a folder of 12 pictures reads "12张".
        Folder folder = folders.get(position);
        ((TextView) convertView.findViewById(R.id.tv_picture_dir_name)).setText(folder.getName());
        ((TextView) convertView.findViewById(R.id.tv_picture_dir_count)).setText(folder.getCount() + "张");
        return convertView;
    }
}
