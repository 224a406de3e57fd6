/*
 * Shows skins as two kinds of row: type "card" rows with a banner-style network image and a title,
 * and all other rows with a title, author, skin preview and either an apply button or an applied
 * mark. getItemViewType picks the kind. getView then inflates or reuses the matching holder from
 * the view's tag before filling it. The applied state comes from comparing each skin id with
 * AppliedSkinStore's applied id when the row is bound, so it only changes on screen when the rows
 * are redrawn.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.AppliedSkinStore;
import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.uikit.SkinImageView;

import java.util.ArrayList;
import java.util.List;

public class SkinsAdapter extends BaseAdapter {
    private List<SkinsItem> skins = new ArrayList<SkinsItem>();
    private LayoutInflater inflater;

    private Context context;
    private boolean expanded = false;

    public SkinsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Null or empty input is ignored. Otherwise the items are added after the existing ones.
     */
    public void appendSkins(List<SkinsItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        skins.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input leaves the old list in place rather than clearing it.
     */
    public void setSkins(List<SkinsItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        skins.clear();
        skins.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return skins.size();
    }

    @Override
    public Object getItem(int position) {
        return skins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each value from getItemViewType to be below this count, so the only
        // valid types are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        SkinsItem skin = skins.get(position);
        // getType must not be null. "card" maps to 1, and every other string maps to 0.
        return skin.getType().equals("card") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkinsItemViewHold skinsItemViewHold = null;
        SkinsCollectionViewHold skinsCollectionViewHold = null;
        // The type is computed once and used by both switches. ListView hands back only a recycled
        // view of the same type, so the cast from the tag matches the holder class.
        int itemViewType = getItemViewType(position);
        SkinsItem skin = skins.get(position);
        switch (itemViewType) {
            case 0: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_skins_normal, null);
                    skinsItemViewHold = new SkinsItemViewHold(context, convertView);
                    convertView.setTag(skinsItemViewHold);
                } else {
                    skinsItemViewHold = (SkinsItemViewHold) convertView.getTag();
                }
            }
            break;
            case 1: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_skins_card, null);
                    skinsCollectionViewHold = new SkinsCollectionViewHold(convertView);
                    convertView.setTag(skinsCollectionViewHold);
                } else {
                    skinsCollectionViewHold = (SkinsCollectionViewHold) convertView.getTag();
                }
            }
            break;
        }

        switch (itemViewType) {
            case 0: {
                skinsItemViewHold.titleTv.setText(skin.getTitle());
                skinsItemViewHold.authorTv.setText(skin.getAuthor());
                skinsItemViewHold.imageView.setDefaultImageResId(R.drawable.bg_default_skin_loading);
                // The image view's tag holds the URL being loaded for this row.
                skinsItemViewHold.imageView.setTag(skin.getImg());
                skinsItemViewHold.imageView.loadSkin(skin.getImg(), skin.getId(), new ImageLoadCallback(this, convertView));
                // getAppliedSkinId must not return null, since equals is called on it.
                if (AppliedSkinStore.getAppliedSkinId().equals(skin.getId())) {
                    skinsItemViewHold.applyBtn.setVisibility(View.GONE);
                    skinsItemViewHold.appliedIv.setVisibility(View.VISIBLE);
                } else {
                    skinsItemViewHold.applyBtn.setVisibility(View.VISIBLE);
                    skinsItemViewHold.appliedIv.setVisibility(View.GONE);
                }
                // A new listener is created per bind so it carries this row's skin, even after the
                // button is recycled.
                skinsItemViewHold.applyBtn.setOnClickListener(new ApplyClickListener(this, convertView, skin));
            }
            break;
            case 1: {
                skinsCollectionViewHold.titleTv.setText(skin.getTitle());
                skinsCollectionViewHold.imageView.setDefaultImageResId(R.drawable.bg_default_banner_img);
                skinsCollectionViewHold.imageView.setErrorImageResId(R.drawable.bg_default_banner_img);
                // The default and error images are set before the URL, so a placeholder shows
                // until the load finishes or fails.
                skinsCollectionViewHold.imageView.setImageUrl(skin.getImg(),  ImageHelper.getImageLoader());
            }
            break;

        }
        return convertView;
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

        /**
         * initSkinView must run after ButterKnife.bind, because imageView is still null before
         * binding.
         */
        public SkinsItemViewHold(Context context, View view) {
            ButterKnife.bind(this, view);
            AppliedSkinStore.initSkinView(context, imageView);
        }
    }
}
