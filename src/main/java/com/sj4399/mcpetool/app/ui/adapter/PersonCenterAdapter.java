/*
 * Drives the person-center menu ListView. Each PopupItemEntity row gets a title, an icon, a "hot"
 * mark, a flag, and an options label styled from the item's PopupStyle; one item can also trigger
 * a guide. The constructor copies the list, turning null into an empty list, and getView recycles
 * rows through a ViewHolder tag. A GuideViewHelper set through setGuideViewHelper receives the row
 * view when the guide should appear.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.transform.CircleBorderTransform;
import com.sj4399.mcpetool.data.source.entities.PopupItemEntity;
import com.sj4399.mcpetool.libs.widget.turguide.TourGuide;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected List<PopupItemEntity> data;
    protected Context mContext;
    public TourGuide mTutorialHandler;
    public GuideViewHelper guideViewHelper;

    public PersonCenterAdapter(Context context, List<PopupItemEntity> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        if (data == null) {
            this.data = new ArrayList<PopupItemEntity>();
        } else {
            this.data = new ArrayList<PopupItemEntity>(data);
        }

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PopupItemEntity getItem(int position) {
        // Past the end gives null rather than throwing; negative positions still throw.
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
            convertView = mInflater.inflate(R.layout.mc4399_item_person_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PopupItemEntity item = data.get(position);

        holder.title.setText(item.getSummary());
        // With no link, a non-zero priority is used as a drawable resource id. With a link, Glide
        // loads the image as a bitmap shaped by CircleBorderTransform, with animation off. A null
        // link with priority 0 leaves the icon unchanged in this bind.
        if (item.getLink() == null && item.getPriority() != 0) {
            holder.icon.setImageDrawable(ResourceUtils.getDrawableCompat(item.getPriority()));
        } else if (item.getLink() != null) {
            Glide.with(mContext).load(item.getLink()).asBitmap().placeholder(R.color.gray)
                    .transform(new BitmapTransformation[]{new CircleBorderTransform(mContext)})
                    .dontAnimate().into(holder.icon);
        }
        // getIcon must not be null here or in the guide check below. Only the "sign" item shows
        // the hot mark.
        if (item.getIcon().equals("sign")) {
            holder.hot.setVisibility(View.VISIBLE);
        } else {
            holder.hot.setVisibility(View.GONE);
        }
        if (item.isVisible()) {
            holder.flag.setVisibility(View.VISIBLE);
        } else {
            holder.flag.setVisibility(View.GONE);
        }
        PopupItemEntity.PopupStyle style = item.getStyle();
        // A null style leaves the options view as this bind found it. Otherwise isBold sets its
        // visibility; isUnderline applies text from getFontName, colour from getSize and an sp
        // text size from getLineSpacing; and isItalic sets a background resource from getColor.
        if (style != null) {
            holder.options.setVisibility(style.isBold() ? View.VISIBLE : View.GONE);
            if (style.isUnderline()) {
                holder.options.setText(style.getFontName());
                holder.options.setTextColor(style.getSize());
                holder.options.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getLineSpacing());
            }
            if (style.isItalic()) {
                holder.options.setBackgroundResource(style.getColor());
            }
        }
        // The guide is requested only when a helper is set, the row's icon is "daiyltask", and the
        // preference PREF_PERSON_CENTER_GUIDE_SHOW is false or absent. This adapter never sets
        // that preference, so the request repeats on every bind of that row while it stays false.
        if (guideViewHelper != null && item.getIcon().equals("daiyltask") && !(Boolean) PreferenceUtils.get(mContext, "PREF_PERSON_CENTER_GUIDE_SHOW", false)) {
            guideViewHelper.showGuideView(convertView);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_person_center_item_title)
        TextView title;
        @Bind(R.id.img_person_center_item_icon)
        ImageView icon;
        @Bind(R.id.img_person_center_item_hot)
        ImageView hot;
        @Bind(R.id.img_person_item_flag)
        ImageView flag;
        @Bind(R.id.text_person_item_options)
        TextView options;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setGuideViewHelper(GuideViewHelper helper) {
        this.guideViewHelper = helper;
    }

    /**
     * Callback that shows the guide anchored to the given row view.
     */
    public interface GuideViewHelper {
        void showGuideView(View targetView);
    }
}
