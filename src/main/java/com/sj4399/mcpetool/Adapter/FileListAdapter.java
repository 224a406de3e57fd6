/*
 * Adapter over two parallel lists, display names and full paths, indexed together. The count comes
 * from names, so both lists must have the same length.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * The map file picker's rows: "@1" goes to the top folder, "@2" one folder up, the others are
 * folders (ending in "/") and zip files.
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;
    private final List<String> paths;

    public FileListAdapter(Context context, List<String> names, List<String> paths) {
        this.context = context;
        this.names = names;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the path, not the name, so a click handler receives what to navigate to.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(com.sj4399.mcpetool.R.layout.list_item_old_file, parent, false);
        }
        String name = names.get(position);
        TextView text = (TextView) convertView.findViewById(com.sj4399.mcpetool.R.id.tv_old_file_name);
        // The two marker names are matched before any file check, so their paths are never looked
        // up on disk.
        if (name.equals("@1")) {
            text.setText("返回根目录");
        } else if (name.equals("@2")) {
            text.setText("返回上一级");
        } else if (new File(paths.get(position)).isDirectory()) {
            text.setText(name + "/");
        } else {
            text.setText(name);
        }
        return convertView;
    }
}
