/*
 * Shows a four-item page of hot videos and rotates through later pages of the full list on
 * request. The constructor takes the first four entries as the current page, getView inflates or
 * reuses a row and fills its icon, title, play count and author from that page, and changeItems
 * moves to the next block of four before asking the view to redraw. Each page is a subList view of
 * list, so the full list and the current page share storage.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

import java.util.List;

public class VideoHotAdapter extends BaseAdapter {
    private final static String TAG = "VideoHotAdapter";
    /**
     * getCount reports PAGE_SIZE rows, so every page must hold exactly this many entries.
     */
    private final int PAGE_SIZE = 4;
    /**
     * Counts changeItems calls since the last wrap back to the first page; only its remainder by 5
     * picks the page.
     */
    private int pages = 0;
    List<VideoEntity> list;
    Context context;
    List<VideoEntity> data;

    public VideoHotAdapter(Context context, List<VideoEntity> list) {
        this.context = context;
        this.list = list;
        // subList throws IndexOutOfBoundsException when list has fewer than four entries, so
        // callers must pass at least four.
        data = list.subList(0, PAGE_SIZE);
    }

    @Override
    public int getCount() {
        // Fixed at four whatever the list size; getView reads data.get(position) for positions 0
        // to 3.
        return PAGE_SIZE;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        Logger.debug(TAG, "getItemId" + position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.debug(TAG, "getview");
        // Declared final so the anonymous Glide target below can reach this row's icon.
        final VideoHotHolder holderForTarget;
        if (convertView == null) {
            // 获取convertview
            convertView = LayoutInflater.from(context).inflate(R.layout.mc4399_include_video_item_hot, null);
            holderForTarget = new VideoHotHolder();
            // 绑定控件
            holderForTarget.icon = (ImageView) convertView.findViewById(R.id.image_video_item_hot_icon);
            holderForTarget.author = (TextView) convertView.findViewById(R.id.text_video_item_hot_author);
            holderForTarget.playAmount = (TextView) convertView.findViewById(R.id.text_video_item_hot_playMount);
            holderForTarget.title = (TextView) convertView.findViewById(R.id.text_video_item_hot_title);

            convertView.setTag(holderForTarget);
        } else {
            holderForTarget = (VideoHotHolder) convertView.getTag();
        }


        VideoEntity entity = data.get(position);
        // The image is loaded as a Bitmap so setResource can wrap it in a RoundedBitmapDrawable; a
        // corner radius of 0f leaves the corners square.
        Glide.with(context).load(entity.getIcon()).asBitmap().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holderForTarget.icon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable bd = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                bd.setCornerRadius(0f);
                holderForTarget.icon.setImageDrawable(bd);
            }
        });

        holderForTarget.title.setText(entity.getTitle());
        holderForTarget.playAmount.setText(entity.getPlayAmount());
        holderForTarget.author.setText(entity.getAuthor());

        return convertView;
    }

    class VideoHotHolder {
        ImageView icon;
        TextView playAmount;
        TextView author;
        TextView title;
    }

    public void changeItems() {
        pages++;
        // With 10 entries, the first call gives start 4 and 10 >= 8, so the page is items 4 to 7;
        // the next call gives start 8, and since 10 < 12 it wraps to items 0 to 3. With 20
        // entries, the fifth call gives start 0 through the first branch, without resetting pages.
        int start = (pages % 5) * PAGE_SIZE;
        if ((list.size()) >= start + PAGE_SIZE) {
            data = list.subList(start, start + PAGE_SIZE);
        } else {
            // The block would run past the end of list, so the count resets and the first page is
            // shown again.
            pages = 0;
            data = list.subList(0, PAGE_SIZE);
        }
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }
}
