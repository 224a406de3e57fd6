/*
 * Binds a news-section header whose "more" action opens one of two news lists, chosen by the
 * header title. The base TitleHeaderAdapter bind runs first; headerEntity and titleView, which it
 * supplies, are then read to pick the colour and the click target. Titles equal to the
 * news_information string go to list 0 with a red title, and any other title goes to list 1 with a
 * green title.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.TitleHeaderAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import rx.functions.Action1;

/**
 * 换一换
 */
public class NewsChangeDelegate extends TitleHeaderAdapter {

    public NewsChangeDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem((DisplayItem) item, position, holder);
    }

    public void bindItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs before headerEntity and titleView are read below.
        super.onBindViewHolder(item, position, holder);
        // Exact string comparison with the localized resource. A header titled with the
        // news_information text gets the red style and opens list 0. Any other title, such as a
        // strategy header, is tracked as a strategy click, opens list 1 and gets the green style.
        if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.news_information))) {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackInformationNewsMoreClick(mContext);
                    AppNavigator.openNewsList((Activity) mContext, 0,
                            ResourceUtils.getString(R.string.news_information));
                }
            });
            setRedTitleWithMoreHtml(titleView, headerEntity.getTitle());
        } else {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackInformationStrategyMoreClick(mContext);
                    AppNavigator.openNewsList((Activity) mContext, 1,
                            ResourceUtils.getString(R.string.news_stragy));

                }
            });
            setGreenTitleWithMoreHtml(titleView, headerEntity.getTitle());
        }

    }

}
