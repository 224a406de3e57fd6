/*
 * Backs a ListView-style widget with UserActiveEntity rows that show a title, an icon and a flag.
 * The constructor keeps its own copy of the list, so later edits to the caller's list are not seen
 * here. getView maps each position to a row and reuses recycled views through a ViewHolder stored
 * in the view's tag.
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

import com.bumptech.glide.Glide;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonSigninAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Own copy of the entries; never null, and empty when the constructor was given null.
     */
    protected ArrayList<UserActiveEntity> data;

    public PersonSigninAdapter(Context context, List<UserActiveEntity> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        if (list == null) {
            data = new ArrayList<>();
        } else {
            data = new ArrayList<>(list);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UserActiveEntity getItem(int position) {
        // A position at or past the end gives null instead of throwing: with 3 entries, position 3
        // returns null. A negative position still reaches data.get and throws.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle; otherwise the holder saved earlier is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mc4399_item_person_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserActiveEntity item = data.get(position);
        holder.title.setText(item.getTitle());
        // a local icon resource takes precedence over the remote icon
        if (item.getIconLocal() != 0) {
            holder.icon.setBackgroundResource(item.getIconLocal());
        } else if (item.getIcon() != null) {
            Glide.with(mContext).load(item.getIcon()).asBitmap().placeholder(R.color.gray).dontAnimate().into(holder.icon);
        }
        // Both branches set the visibility because a recycled row keeps whatever state its
        // previous item left.
        if (item.getSelected()) {
            holder.flag.setVisibility(View.VISIBLE);
        } else {
            holder.flag.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_person_center_item_icon)
        ImageView icon;
        @Bind(R.id.tv_person_center_item_title)
        TextView title;
        @Bind(R.id.img_person_item_flag)
        ImageView flag;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
