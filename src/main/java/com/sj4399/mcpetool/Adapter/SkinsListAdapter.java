/*
 * Lists skins in a ListView, showing each one's title, author, preview image and double_flag
 * marker, plus either an apply button or an applied marker. getView calls inflateItemView, which
 * creates or reuses a row and leaves its holder in the shared holder field. It then calls
 * bindView, which fills that same field, so the two must run back to back for one row. Pressing
 * apply stores the skin's id and preview bitmap in AppliedSkinStore, posts a SkinAppliedEvent on
 * the default EventBus and redraws the list. addItems and setItems refresh the list themselves.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppliedSkinStore;
import com.sj4399.mcpetool.events.SkinAppliedEvent;
import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.uikit.SkinImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SkinsListAdapter extends BaseAdapter {

    private static final String TAG = SkinsListAdapter.class.getSimpleName();
    /**
     * Starts empty so getCount works before data arrives; the two-argument constructor makes the
     * caller's list the backing list, so later adds and clears change that list.
     */
    protected List<SkinsItem> items = new ArrayList<SkinsItem>();
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Set by inflateItemView and read by bindView; it only describes the row of the current
     * getView call.
     */
    SkinsItemViewHold holder = null;

    public SkinsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 构造皮肤适配器
     *
     * @param context 视图上下文环境
     * @param items   皮肤列表
     */
    public SkinsListAdapter(Context context, List<SkinsItem> items) {
        this(context);
        this.items = items;
    }

    /**
     * 创建项布局
     */
    protected View inflateItemView(View convertView) {
        View viewSource = null;
        if (convertView == null) {
            // A holder is built once per new row and stored in its tag, so reused rows skip the id
            // lookups.
            viewSource = inflater.inflate(R.layout.list_item_mycollect_skin, null);
            holder = new SkinsItemViewHold(context, viewSource);
            viewSource.setTag(holder);
        } else {
            viewSource = convertView;
            holder = (SkinsItemViewHold) viewSource.getTag();
        }
        return viewSource;
    }

    public SkinsItem getSkinsItem(int position) {
        SkinsItem item = items.get(position);
        return item;
    }

    /**
     * 清除所有项
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 绑定数据到项视图
     *
     * @param position 要绑定项的位置
     */
    protected void bindView(final int position, final View view) {
        final SkinsItem item = items.get(position);
        // Both branches set visibility because a reused row may still show the flag of its
        // previous skin.
        if (item.getDoubleDeck()) {
            holder.double_flag.setVisibility(View.VISIBLE);
        } else {
            holder.double_flag.setVisibility(View.GONE);
        }

        holder.titleTv.setText(item.getTitle());
        holder.authorTv.setText(item.getAuthor());
        holder.imageView.setDefaultImageResId(R.drawable.bg_default_skin_loading);
        // The URL tag lets the load callback and the apply button find this view again; if the row
        // has been rebound to another skin, the lookup fails and the late bitmap is dropped.
        holder.imageView.setTag(item.getImg());
        holder.imageView.loadSkin(item.getImg(), item.getId(), new SkinImageView.OnSkinLoadListener() {
            @Override
            public void onSkinLoaded(String url, Bitmap bitmap) {
                SkinImageView imageView = (SkinImageView) view.findViewWithTag(url);
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });


        // Exactly one of applyBtn and appliedIv is visible per row, chosen by matching the stored
        // applied id.
        if (AppliedSkinStore.getAppliedSkinId().equals(item.getId())) {
            holder.applyBtn.setVisibility(View.GONE);
            holder.appliedIv.setVisibility(View.VISIBLE);
        } else {
            holder.applyBtn.setVisibility(View.VISIBLE);
            holder.appliedIv.setVisibility(View.GONE);
        }

        // Set anew on each bind so the listener captures this row's current item rather than an
        // earlier one.
        holder.applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkinImageView skin_iv = (SkinImageView) view.findViewWithTag(item.getImg());
                AppliedSkinStore.saveAppliedSkin(item.getId(), skin_iv.getBitmap());
                EventBus.getDefault().post(new SkinAppliedEvent(item));
                // Rebinding every row moves the applied marker to this skin and brings back the
                // apply button on the one applied before.
                notifyDataSetChanged();
            }
        });
    }


    /**
     * 添加项集合
     */
    public void addItems(List<SkinsItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<SkinsItem> items) {
        // Unlike clearItems, a null or empty list leaves the current items untouched and triggers
        // no refresh.
        if (items == null || items.size() == 0) {
            return;
        }

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSkinsItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewSource = inflateItemView(convertView);
        bindView(position, viewSource);
        return viewSource;
    }

    static class SkinsItemViewHold {
        @Bind(R.id.iv_skins_item_img)
        public SkinImageView imageView;

        @Bind(R.id.tv_skins_item_title)
        public TextView titleTv;

        @Bind(R.id.tv_skins_item_author)
        public TextView authorTv;

        @Bind(R.id.btn_skins_apply)
        public Button applyBtn;

        @Bind(R.id.iv_skins_applied)
        public ImageView appliedIv;

        @Bind(R.id.img_skins_item_double)
        public ImageView double_flag;

        @Bind(R.id.tb_skin_collect)
        public ToggleButton tb_skin_collect;

        @Bind(R.id.collect_btn_ll)
        LinearLayout mLayoutButton;

        @Bind(R.id.rl_skin_item_layout)
        RelativeLayout mSkinItemLayout;


        public SkinsItemViewHold(final Context mcontext, View view) {
            ButterKnife.bind(this, view);
            // Runs after ButterKnife.bind so imageView is already set when
            // AppliedSkinStore.initSkinView receives it.
            AppliedSkinStore.initSkinView(mcontext, imageView);
        }

    }

    static class SkinsCollectionViewHold {

        @Bind(R.id.iv_skins_collection_img)
        public NetworkImageView imageView;

        @Bind(R.id.tv_skins_item_title)
        public TextView titleTv;

        public SkinsCollectionViewHold(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
