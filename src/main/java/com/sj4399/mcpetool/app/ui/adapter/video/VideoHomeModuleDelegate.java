/*
 * Binds one module section of the video home list: a colored header title with a link, an optional
 * advertisement image card, and a grid of the module's videos. The header stripe color cycles with
 * the row position. The module type chooses where the header link goes and is also passed to the
 * grid. The card's visibility is set on both branches of every bind, because RecyclerView holders
 * are reused for other modules. Every click handler casts the adapter's Context to Activity, so
 * the delegate needs an Activity context.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.app.widget.VideoModuleGridView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoHomeModuleEntity;

import rx.functions.Action1;

public class VideoHomeModuleDelegate extends BaseItemAdapter {

    public VideoHomeModuleDelegate(Context context) {
        // The layout id argument is 0, and getItemViewLayout returns the real layout resource.
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_video_home_module;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesHomeModule((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindHomeModule((DisplayItem) data, position, holder);
    }

    public boolean matchesHomeModule(@NonNull DisplayItem item, int position) {
        return item instanceof VideoHomeModuleEntity;
    }

    public void bindHomeModule(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        // module and imageCards are final because the anonymous click handlers below capture them.
        final VideoHomeModuleEntity module = (VideoHomeModuleEntity) item;
        McModuleHeaderTitle title = (McModuleHeaderTitle) holder.findView(R.id.headertitle_video_home_item);
        VideoModuleGridView gridView = (VideoModuleGridView) holder.findView(R.id.view_module_home_item);
        final ImageView imageCards = (ImageView) holder.findView(R.id.img_card_module_home_item);

        //ChangeOtherTitle
        String changeOtherTV = "\u5168\u90e8 >>";
        SpannableString changeOther = new SpannableString(changeOtherTV);
        // The span starts at index 2, so the first two characters keep the default color and only
        // the trailing " >>" is drawn in light blue. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from
        // spreading to text inserted at either end.
        changeOther.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.blue_light)), 2, changeOtherTV.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setRightText(changeOther);

        //Title
        switch (position % 3) {
            // The stripe color repeats every three rows: positions 0, 3 and 6 are blue, 1, 4 and 7
            // are orange, and 2, 5 and 8 are green. For example, position 4 gives 4 % 3 = 1, so
            // orange.
            case 0:
                title.setTitle(module.getTitle(), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_blue));
                break;
            case 1:
                title.setTitle(module.getTitle(), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_orange));
                break;
            case 2:
                title.setTitle(module.getTitle(), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_green));
                break;
            // Reached only for a negative position, since Java's % keeps the sign of the dividend;
            // the title is then left unset.
            default:
                break;
        }

        //ChangeOtherClick
        switch (module.getType()) {
            // Type 1 links to the video collections list.
            case 1:
                title.setOnChangeOtherClick(new Action1() {
                    @Override
                    public void call(Object o) {
                        AppEventTracker.trackVideoHomeCollectionClick(mContext);
                        AppNavigator.openVideoCollections((Activity) mContext);
                    }
                });
                break;
            // Type 2 opens the label page, passing the module's typeId and title.
            case 2:
                title.setOnChangeOtherClick(new Action1() {
                    @Override
                    public void call(Object o) {
                        AppEventTracker.trackVideoHomeLabelClick(mContext);
                        AppNavigator.openVideoLabel((Activity) mContext, module.getTypeId(), module.getTitle());
                    }
                });
                break;
            // Type 3 opens the category page with 0 as the first argument and the module's typeId.
            case 3:
                title.setOnChangeOtherClick(new Action1() {
                    @Override
                    public void call(Object o) {
                        AppEventTracker.trackVideoHomeCategoryClick(mContext);
                        AppNavigator.openVideoCategory((Activity) mContext, 0, module.getTypeId());
                    }
                });
                break;
            // Any other type sets no handler on this header.
            default:
                break;
        }

        //Ad card
        Logger.debug("VideoModuleItemDelegate", "is show cards");
        // When an ad is present, the card is made visible before its image loads, and the ad is
        // captured as a final local for the click handler.
        if (module.getAd() != null) {
            Logger.debug("VideoModuleItemDelegate", "show cards");
            imageCards.setVisibility(View.VISIBLE);
            final VideoHomeModuleEntity.AdInfo ad = module.getAd();
            ImageLoaderFactory.create(mContext).loadImage(imageCards, ad.getImageUrl());
            ClickThrottle.throttleClick(imageCards, new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackVideoHomeAdcardClick(mContext, ad.getTitle());
                    // The ad type picks the target, and each target uses ad.getTargetId(): 1 opens
                    // a video collection detail, 2 a single video, 3 a label page with the ad
                    // title, and 4 a category page. Any other type only records the tracking
                    // event.
                    switch (ad.getType()) {
                        case 1:
                            AppNavigator.openVideoCollectionDetail((Activity) mContext, ad.getTargetId());
                            break;
                        case 2:
                            AppNavigator.openVideoDetailById((Activity) mContext, ad.getTargetId());
                            break;
                        case 3:
                            AppNavigator.openVideoLabel((Activity) mContext, ad.getTargetId(), ad.getTitle());
                            break;
                        case 4:
                            AppNavigator.openVideoCategory((Activity) mContext, 0, ad.getTargetId());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // GONE also removes the card's space from the layout, and it undoes a VISIBLE left by
            // an earlier bind of this holder.
            imageCards.setVisibility(View.GONE);
        }

        //Grid
        gridView.setData(module.getList(), module.getType());
    }
}
