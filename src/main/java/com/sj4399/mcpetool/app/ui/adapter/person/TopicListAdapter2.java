/*
 * Binds TopicDetailSub items into forum topic rows: title, reply count, relative last-post time,
 * author portrait, a source-tag label and either an image grid or a text summary. The label name
 * comes from getTagName's fixed table; known tags become links to that tag's topic list, unknown
 * ones a gray non-clickable label. When images exist, each bind creates a TopicImageAdapter
 * holding that row's item, so tapping an image opens that topic's detail screen.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageView;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageViewAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class TopicListAdapter2 extends BaseItemAdapter {
    public TopicListAdapter2(Context context, int clickType) {
        super(context, clickType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_topic_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        // Data that is not a DisplayItem throws ClassCastException here rather than being
        // rejected.
        return isTopicItem((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindTopicItem((DisplayItem) data, position, holder);
    }

    public boolean isTopicItem(@NonNull DisplayItem item, int position) {
        return item instanceof TopicDetailSub;
    }

    public void bindTopicItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder){
        super.onBindViewHolder(item, position, holder);
        // The cast relies on isTopicItem having matched this item by instanceof.
        final TopicDetailSub topic=(TopicDetailSub)item;
        TextView summary=(TextView)holder.findView(R.id.text_topic_item_summary);
        NineGridImageView gridImage=(NineGridImageView)holder.findView(R.id.grid_top_list_item);
        TextView tag= (TextView)holder.findView(R.id.text_topic_list_item_nickname);
        ImageView photo= (ImageView)holder.findView(R.id.text_topic_list_item_portrait);
        holder.setText(R.id.text_topic_item_title,topic.getSubject());
        holder.setText(R.id.text_topic_list_item_reply,String.valueOf(topic.getNumReply()));
        // getLastPost() is treated as seconds: it is parsed to long and multiplied by 1000, so
        // "1500000000" becomes 1500000000000. The result is formatted as "yyyy-MM-dd HH:mm:ss" and
        // passed to formatRelativeTime; a null or non-numeric value throws NumberFormatException.
        holder.setText(R.id.text_topic_list_item_time, FormatUtil.formatRelativeTime(DateUtils.format((Long.parseLong(topic.getLastPost()))*1000,"yyyy-MM-dd HH:mm:ss")));
        String imagePortraitUrl =FormatUtil.getMiddleImageUrl(topic.getUid());
        // The portrait URL is derived from the topic's uid through FormatUtil.
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(photo, imagePortraitUrl);
// A known tag shows "来自: name" and opens that tag's topic list on click. Span 0..3 grays just
// "来自:". Unknown tags show "来自:其他" all gray, with no click handler.
if (getTagName(topic.getTagId())!=null){
String tagName=String.format("来自: %s",getTagName(topic.getTagId()));
    SpannableString spannableString = new SpannableString(tagName);
    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_gray)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tag.setText(spannableString);
    ClickThrottle.throttleClick(tag, new Action1() {
        @Override
        public void call(Object o) {
            // Opens the topic list for this row's tag id; "0" is passed as given.
            AppNavigator.openTopicList((Activity)mContext,topic.getTagId(),"0");
        }
    });
}else{
  SpannableString otherString = new SpannableString("来自:其他");
    otherString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.font_gray)), 0, otherString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  tag.setText(otherString);
    // Removing the listener and clickability clears the tag link a known-tag bind may have left on
    // this recycled holder.
    tag.setOnClickListener(null);
    tag.setClickable(false);
}
        // getSummary() and its image list must be non-null. With at least one image the grid
        // replaces the text summary; with none the text shows and the grid is GONE, so exactly one
        // of the two is visible per row.
        if (topic.getSummary().getImages().size()>0){
            // A new adapter on every bind keeps image taps tied to this row's item rather than one
            // from an earlier bind of the recycled holder.
            gridImage.setAdapter(new TopicImageAdapter(holder, item,position));
            gridImage.setVisibility(View.VISIBLE);
            summary.setVisibility(View.GONE);

          gridImage.setImagesData(topic.getSummary().getImages());
        }else{
            summary.setVisibility(View.VISIBLE);
            gridImage.setVisibility(View.GONE);
            summary.setText(topic.getSummary().getText());

        }

}
    /**
     * Grid adapter that loads each image URL into its cell and, on a tap of any cell, opens the
     * bound topic's detail screen whatever index was tapped.
     */
    public class TopicImageAdapter extends NineGridImageViewAdapter<String> {
        public BaseRecyclerViewHolder holder;
        public DisplayItem item;
        public int position;
        public TopicImageAdapter(BaseRecyclerViewHolder holder, DisplayItem item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String imagePortraitUrl) {
            ImageLoaderFactory.create(context).loadImage(imageView, imagePortraitUrl);
        }

        @Override
        protected void onItemImageClick(Context context, int index, List<String> imageList) {
            // A non-topic item makes the tap do nothing; the outer adapter's mContext, not the
            // callback's context, is cast to Activity.
            if (item instanceof TopicDetailSub)
                AppNavigator.openTopicDetails((Activity) TopicListAdapter2.this.mContext, ((TopicDetailSub) item).getTagId(), ((TopicDetailSub) item).getTid());
        }
    }

    /**
     * Builds a new map on each call and returns the name stored for tagId, or null for an id
     * missing from the table (a null tagId included), which the caller renders as the gray "其他"
     * label.
     */
    private  String  getTagName(String tagId){
        String tagName=null;
        Map<String, String> table = new HashMap<String, String>();
        table.put("82009", "我的世界");
        table.put("82660", "我的世界助手");
        table.put("82640", "交友爆照");
        table.put("82641","星座测试");
        table.put("82612", "情感天地");
        table.put("82753", "脑洞大开");
        table.put("82642","娱乐八卦");
        table.put("82816","学生会");
        table.put("82743","爆笑一刻");
        table.put("82740","这不科学");
        table.put("82780","斗图");
        table.put("82629","奇趣吐槽");
        table.put("82630","二次元");
        table.put("82467","精灵大师");
        table.put("81962","活动中心");
        table.put("82628","美容护肤");
        tagName=table.get(tagId);
        return  tagName;
    }
}
