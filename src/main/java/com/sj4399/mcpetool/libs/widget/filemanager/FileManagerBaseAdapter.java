/*
 * Binds a list of File objects to RecyclerView rows using two row layouts. An entry whose path
 * equals FileManagerListView.rootPath becomes a one-line header row, and every other entry becomes
 * a file row. onBindViewHolder sends each holder to setHeadView or setListView, which subclasses
 * implement to fill the views. The whole list is swapped through replaceAll, and subclasses report
 * row clicks through the shared clickListener field.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.filemanager.fmListener.FileManagerItemCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileManagerBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String Tag = "FileManagerListAdapter";
    public Context context;
    public List<File> list = new ArrayList<>();
    public FileManagerItemCallback.FileManagerListClick clickListener;
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder, so both sides
     * must use these same fields.
     */
    public int ITEMTYPE_ROOT = 0;
    public int ITEMTYPE_DIR = 1;

    public FileManagerBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ITEMTYPE_ROOT ?
                new FileManagerListHeadHolder(LayoutInflater.from(context).inflate(R.layout.mclib_layout_filemanager_list_head, parent, false))
                : new FileManagerListHolder(LayoutInflater.from(context).inflate(R.layout.mclib_layout_filemanager_list, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The header is chosen by path equality alone, so it appears only where the caller put a
        // File for the root path itself into the list.
        return list.get(position).getPath().equals(FileManagerListView.rootPath) ? ITEMTYPE_ROOT : ITEMTYPE_DIR;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder having built the holder class that matches the same
        // view type.
        if (getItemViewType(position) == ITEMTYPE_ROOT) {
            setHeadView((FileManagerListHeadHolder) holder, position);
        } else {
            setListView((FileManagerListHolder) holder, position);
        }
    }

    public abstract void setHeadView(FileManagerListHeadHolder holder, int position);

    public abstract void setListView(FileManagerListHolder holder, int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list reference instead of copying it, and a null list is ignored so the
     * previous rows stay. notifyDataSetChanged redraws every row because no per-item difference is
     * computed.
     */
    public void replaceAll(List<File> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * viewHolder赋值到setListView
     */
    class FileManagerListHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout item;
        CheckBox cb;

        public FileManagerListHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.filemanager_list_title);
            icon = (ImageView) itemView.findViewById(R.id.filemanager_list_icon);
            item = (LinearLayout) itemView.findViewById(R.id.filemanager_list_item);
            cb = (CheckBox) itemView.findViewById(R.id.filemanager_list_cb);
        }
    }

    class FileManagerListHeadHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public FileManagerListHeadHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.filemanaget_list_head_tv);
        }
    }
}
