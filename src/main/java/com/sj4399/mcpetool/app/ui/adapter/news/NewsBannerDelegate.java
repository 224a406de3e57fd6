/*
 * Binds a news-feed row that shows the first two entries of a banner carousel side by side as
 * rounded images, each opening topic details when tapped. isForViewType accepts only
 * NewsBannerEntity. bindItem takes a topic id from each banner link with extractId, loads the
 * icons through loadBannerIcon and attaches throttled click handlers that record a tracking event
 * and then navigate. A carousel with fewer than two entries gets no images or handlers bound.
 */
package com.sj4399.mcpetool.app.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.imageloader.transform.RoundedCornersTransform;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsBannerEntity;
import com.sj4399.mcpetool.events.PathEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 咨询头图
 */
public class NewsBannerDelegate extends BaseItemAdapter {
    public NewsBannerDelegate(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem((DisplayItem) item, position, holder);
    }

    public boolean matchesItem(@NonNull DisplayItem item, int position) {
        return item instanceof NewsBannerEntity;
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_news_home_faq;
    }

    public void bindItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The cast is safe to make because matchesItem only admits NewsBannerEntity.
        List<BannerEntity> carousel = ((NewsBannerEntity) item).getCarousel();
        ImageView imageViewLeft = holder.findView(R.id.image_news_home_left);
        ImageView imageViewRight = holder.findView(R.id.image_news_home_right);
        // With fewer than two entries both image views are left as they are. Entries after the
        // second are never shown.
        if (carousel.size() >= 2) {
            final BannerEntity bannerEntityLeft = carousel.get(0);
            final BannerEntity bannerEntityRight = carousel.get(1);
            // Ids are extracted once at bind time, so the click handlers capture ready-made
            // strings.
            final String linkLeft = extractId(bannerEntityLeft.getLink());
            final String linkRight = extractId(bannerEntityRight.getLink());
            loadBannerIcon(bannerEntityLeft.getIcon(), 3, imageViewLeft);
            loadBannerIcon(bannerEntityRight.getIcon(), 3, imageViewRight);

            // The handlers go through ClickThrottle. Casting mContext to Activity requires the
            // delegate to have been created with an Activity context.
            ClickThrottle.throttleClick(imageViewLeft, aVoid -> {
                AppEventTracker.trackNewsBannerClick(mContext, bannerEntityLeft.getId());
                AppNavigator.openTopicDetails((Activity) mContext, String.valueOf(bannerEntityLeft.getLinkType()), linkLeft);
            });
            ClickThrottle.throttleClick(imageViewRight, aVoid -> {
                // Only the right banner posts a PathEvent, and it does so before tracking and
                // navigating; the left banner does neither.
                RxBus.getInstance().post(new PathEvent("4"));
                AppEventTracker.trackNewsBannerClick(mContext, bannerEntityRight.getId());
                AppNavigator.openTopicDetails((Activity) mContext, String.valueOf(bannerEntityRight.getLinkType()), linkRight);
            });
        }
    }

    /**
     * 从连接获取topicid
     */
    private String extractId(String link) {
        // Returns the first capture group, a run of digits just before a trailing ".html". If the
        // pattern does not match, the empty string is returned and passed on to navigation
        // unchanged.
        String title = "";
        Pattern pattern = Pattern.compile("^*.?(\\d+)\\.html$");
        Matcher matcher = pattern.matcher(link);
        if (matcher.find()) {
            title = matcher.group(1);
        }
        return title;
    }

    private void loadBannerIcon(String url, int radius, ImageView view) {
        // Centre-crops and then rounds the corners at the given radius. Both Glide's disk cache
        // and its memory cache are disabled, so every bind fetches the image again.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .transform(
                        new CenterCrop(mContext),
                        new RoundedCornersTransform(mContext, radius)
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(view);
    }

}
