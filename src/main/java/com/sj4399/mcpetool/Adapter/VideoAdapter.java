/*
 * Lists videos, each row with a cover loaded from the network plus a title, play count and length.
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
import com.sj4399.mcpetool.model.video.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The old video lists: a cover, title, play count and length a row.
 */
public class VideoAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoItem> items = new ArrayList<>();

    public VideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with a copy of the given list; it must not be null.
     */
    public void setItems(List<VideoItem> videos) {
        items.clear();
        items.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows.
     */
    public void addItems(List<VideoItem> videos) {
        items.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_old_video, parent, false);
        }
        VideoItem item = items.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.iv_old_video_icon)).setImageUrl(item.getIcon(),
                ImageHelper.getImageLoader());
        ((TextView) convertView.findViewById(R.id.tv_old_video_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_old_video_info)).setText(item.getPlayAmount() + "  " + item.getPlayTime());
        return convertView;
    }
}
