/*
 * BaseAdapter that shows one title row per TopicDetailSub, using its subject as the text. The
 * adapter owns its list: the constructor and replaceAll copy entries into it, and replaceAll also
 * calls notifyDataSetChanged so the attached list view redraws. Rows are recycled through a
 * TopItemHolder stored in each view's tag.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.ArrayList;
import java.util.List;

public class TopicTopAdater extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    List<TopicDetailSub> mTopList = new ArrayList<TopicDetailSub>();

    private int mCount = 2;

    /**
     * Unlike replaceAll, a null list here throws NullPointerException from addAll.
     */
    public TopicTopAdater(Context context, List<TopicDetailSub> topList) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mTopList.clear();
        mTopList.addAll(topList);
    }

    public void replaceAll(List<TopicDetailSub> items) {
        mTopList.clear();
        // A null argument clears the list instead of failing, which leaves zero rows.
        if (items != null)
            mTopList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTopList.size();
    }

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public Object getItem(int position) {
        return mTopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicDetailSub i = mTopList.get(position);
        TopItemHolder holder;
        if (convertView == null) {
            holder = new TopItemHolder();
            // Passing parent with false applies the parent's layout params without attaching the
            // view to it yet.
            convertView = mInflater.inflate(R.layout.mc4399_item_topic_list_top_title, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_topic_item_top_title);
            convertView.setTag(holder);
        } else {
            holder = (TopItemHolder) convertView.getTag();
        }
        holder.titleView.setText(i.getSubject());

        return convertView;
    }


    static class TopItemHolder {
        TextView titleView;
    }
}
