/*
 * Forum topic row delegate that claims only TopicDetailSub items. Each row shows the subject,
 * reply count, relative last-post time, the author's nickname and avatar, and either an image grid
 * or the text summary. onBindViewHolder casts the item and forwards to bindTopicItem. The inner
 * ImageGridAdapter loads the grid images and opens the topic's details when an image is tapped.
 */
package com.sj4399.mcpetool.app.ui.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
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
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;

import rx.functions.Action1;

public class TopicListItemAdapter extends BaseItemAdapter {
    private int replyCount = 0;
    private int pageIndex = 0;

    public TopicListItemAdapter(Context context, int position) {
        super(context, position);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_topic_list;
    }
    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsItem((DisplayItem) item, position);
    }
    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindTopicItem((DisplayItem) item, position, holder);
    }
    public boolean acceptsItem(@NonNull DisplayItem item, int position) {
        return item instanceof TopicDetailSub;
    }
    public void bindTopicItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        final TopicDetailSub topic = (TopicDetailSub) item;
        TextView topicContent = (TextView) holder.findView(R.id.text_topic_item_summary);
        NineGridImageView imageList = (NineGridImageView) holder.findView(R.id.grid_top_list_item);
        TextView topicNickName = (TextView) holder.findView(R.id.text_topic_list_item_nickname);
        ImageView imagePortrait = (ImageView) holder.findView(R.id.text_topic_list_item_portrait);
        holder.setText(R.id.text_topic_item_title, topic.getSubject());
        holder.setText(R.id.text_topic_list_item_reply, String.valueOf(topic.getNumReply()));
        // getLastPost is read as seconds and multiplied by 1000 for milliseconds, so "60" becomes
        // 60000; the formatted value is then turned into relative time. A non-numeric value makes
        // Long.parseLong throw.
        holder.setText(R.id.text_topic_list_item_time, FormatUtil.formatRelativeTime(DateUtils.format(Long.parseLong(topic.getLastPost()) * 1000l, "yyyy-MM-dd HH:mm:ss")));
        // 昵称
        topicNickName.setText(topic.getUserNick());
        // 点击监听
        ClickThrottle.throttleClick(topicNickName, new Action1() {
            @Override
            public void call(Object o) {
                // Nickname taps open the author's home page; the cast requires mContext to be an
                // Activity.
                AppNavigator.openPersonHome((Activity) mContext, topic.getUid(), topic.getUserNick());
            }
        });
        // 加载头像
        String headImageUrl = FormatUtil.getMiddleImageUrl(topic.getUid());
        // The avatar URL is built from the user id alone.
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(imagePortrait, headImageUrl);
        // A summary with at least one image shows the grid and hides the text; with no images only
        // the text shows. Each branch sets both visibilities, so a recycled row never keeps the
        // other layout.
        if (topic.getSummary().getImages().size() > 0) {
            imageList.setVisibility(View.VISIBLE);
            topicContent.setVisibility(View.GONE);
            // A new grid adapter is created on each bind and captures this row's holder, item and
            // position.
            imageList.setAdapter(new ImageGridAdapter(holder, item, position));
            imageList.setImagesData(topic.getSummary().getImages());
        } else {
            // 绑定摘要
            topicContent.setVisibility(View.VISIBLE);
            imageList.setVisibility(View.GONE);
            topicContent.setText(topic.getSummary().getText());

        }
    }

    /**
     * A non-static inner class, so it can reach the outer adapter's mContext for navigation.
     */
    public class ImageGridAdapter extends NineGridImageViewAdapter<String> {
        public BaseRecyclerViewHolder holder;
        public DisplayItem item;
        public int position;

        public ImageGridAdapter(BaseRecyclerViewHolder _holder, DisplayItem _item, int _position) {
            holder = _holder;
            item = _item;
            position = _position;

        }

        @Override
        protected void displayImage(Context context, ImageView imageView, String imageUrl) {
            // Images load with the context the grid passes in, not the adapter's context.
            ImageLoaderFactory.create(context).loadImage(imageView, imageUrl);
        }

        @Override
        protected void onImageClick(Context context, int index, List<String> imageInfo) {
            // Any image index opens the whole topic's details; the instanceof check skips items of
            // other types.
            if (item instanceof TopicDetailSub) {
                AppNavigator.openTopicDetails((Activity) TopicListItemAdapter.this.mContext, ((TopicDetailSub) item).getTagId(), ((TopicDetailSub) item).getTid());
            }
        }
    }
}
