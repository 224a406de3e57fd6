/*
 * Header row for a forum topic list that shows the pinned topics in an inner list. When there are
 * more than two, the list is collapsed to the first two and gets an expand/collapse footer. The
 * header's state lives in this delegate: the full and visible topic lists, the expanded flag and
 * the last bound header item. bindHeader resets that state only when a different header item
 * arrives, then rebuilds the inner adapter from visibleTopics. The footer click swaps
 * visibleTopics between two topics and all topics and posts TopicTopListToggleEvent.
 */
package com.sj4399.mcpetool.app.ui.adapter.topic;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TopicTopAdater;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.TopicListHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.events.TopicTopListToggleEvent;

import java.util.ArrayList;
import java.util.List;

public class TopicHeaderAdapter extends BaseItemAdapter {
    /**
     * Every pinned topic of the current header; item clicks index into this list.
     */
    private List<TopicDetailSub> allTopics = new ArrayList<TopicDetailSub>();
    /**
     * Prefix of allTopics that the inner list shows, either the first two or all of them.
     */
    private List<TopicDetailSub> visibleTopics = new ArrayList<TopicDetailSub>();
    private TopicTopAdater topAdapter;
    private boolean expanded;
    /**
     * Header whose topics are loaded; binding the same item again keeps the expanded state and the
     * lists.
     */
    DisplayItem lastItem = null;
    int topCount = 0;

    public TopicHeaderAdapter(Context context, int position) {
        super(context, position);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_topic_list_head;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindHeader((DisplayItem) item, position, holder);
    }

    public boolean acceptsItem(@NonNull DisplayItem item, int position) {
        return item instanceof TopicListHeaderEntity;
    }

    public void bindHeader(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        LinearListView topListView = (LinearListView) holder.findView(R.id.listview_topic_item_head);
        // A header that differs from the last one clears lastItem, so the block below reloads
        // everything and collapses the list.
        if (lastItem != null && !lastItem.equals(item)) {
            lastItem = null;
        }
        if (lastItem == null) {
            lastItem = item;
            expanded = false;
            List<TopicDetailSub> topList = ((TopicListHeaderEntity) item).getTopList();
            topCount = topList.size();
            allTopics.clear();
            allTopics.addAll(topList);
            visibleTopics.clear();
            // Example: with five pinned topics, allTopics holds five and visibleTopics the first
            // two; two or fewer are all shown and get no footer.
            if (topCount > 2) {
                visibleTopics.addAll(topList.subList(0, 2));
            } else {
                visibleTopics.addAll(topList);
            }
        }
        if (topCount > 2) {
            addShowMoreFooter(topListView);
        } else {
            // Short lists without a footer get bottom padding instead, but only when there is at
            // least one topic.
            if (topCount > 0) {
                topListView.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 15.0F));
            }
        }
        topAdapter = new TopicTopAdater(mContext, visibleTopics);
        topListView.setAdapter(topAdapter);
        topListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                // Positions map onto allTopics because visibleTopics is either its first two
                // entries or all of it.
                AppNavigator.openTopicDetails((Activity) mContext, allTopics.get(position).getTagId(), allTopics.get(position).getTid());
            }
        });
    }

    private void addShowMoreFooter(LinearListView topListView) {
        // The footer is inflated again on every bind and its label follows expanded, so after a
        // click the label changes only when the header is bound again.
        View itemView = mLayoutInflater.inflate(R.layout.mc4399_item_topic_list_top_footer, null);
        topListView.setFooterView(itemView);
        TextView topMore = (TextView) itemView.findViewById(R.id.text_topic_item_show_more);
        ImageView image_more = (ImageView) itemView.findViewById(R.id.image_topic_itme_show_more);

        if (expanded) {
            // 变为收缩更多
            topMore.setText(ResourceUtils.getString(R.string.title_collapse_more));
            image_more.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_topic_up));
        } else {
            // 变为展开更多
            topMore.setText(ResourceUtils.getString(R.string.title_expand_more));
            image_more.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_topic_down));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("onclick", "if--getBbsCount=" + topAdapter.getCount());
                visibleTopics.clear();
                // Example with five topics: the first click sees two and expands to five, and the
                // next click sees five and collapses back to two. The footer exists only when
                // there are more than two topics, so subList(0, 2) stays in range.
                if (topAdapter.getCount() == 2) {// 此时visibleTopics中只包含两条置顶
                    expanded = true;
                    // 展开
                    visibleTopics.addAll(allTopics);
                } else {
                    expanded = false;
                    // 收缩
                    visibleTopics.addAll(allTopics.subList(0, 2));
                }
                // The existing inner adapter receives the new list, and the event announces the
                // toggle to subscribers.
                topAdapter.replaceAll(visibleTopics);
                RxBus.getInstance().post(new TopicTopListToggleEvent());
            }
        });
    }
}
