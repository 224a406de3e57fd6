/*
 * Lists offer-wall channels in a ListView, each row showing a channel's icon and title. The
 * constructor copies the given list, so later changes to the caller's list are not seen, and a
 * null list gives an empty adapter. getView recycles rows through a ViewHolder kept in the view
 * tag and loads the icon through ImageLoaderFactory on every bind.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class OfferChannelsAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected ArrayList<OfferChannelEntity> data;
    protected Context mContext;

    public OfferChannelsAdapter(Context context, List<OfferChannelEntity> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = new ArrayList<>(data);
        }

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OfferChannelEntity getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // throws.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout params are not applied.
            convertView = mInflater.inflate(R.layout.mc4399_item_offerwall_channel, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OfferChannelEntity item = data.get(position);
        ImageLoaderFactory.create(mContext).loadImage(holder.mIconImage, item.getIconUrl());
        holder.mTittle.setText(item.getTitle());
        return convertView;
    }

    /**
     * Static holder; ButterKnife fills both views from the row in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.img_item_offerwall_icon)
        ImageView mIconImage;
        @Bind(R.id.text_item_offerwall_title)
        TextView mTittle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
