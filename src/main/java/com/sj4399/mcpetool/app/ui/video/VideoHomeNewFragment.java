/*
 * Shows the lazy-loaded video home page. On the first lazy load it creates a VideoHomePresenter,
 * calls loadData(0) and sets up the hot header, and the presenter answers through showData.
 * showData fills the category row, the banner slider and the hot-video grid, then routes each
 * module in the response to one of three fixed header/grid pairs according to its type. Each
 * module header's right-hand button opens the full list for that module, and a banner tap opens
 * the banner's link through a HomeLinkItem. The views come from the ButterKnife binder, so they
 * are valid only between bind and unbind.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoHotAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsLazyFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IVideoHomePresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoHomeView;
import com.sj4399.mcpetool.app.widget.McCategoryView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.app.widget.VideoModuleGridView;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHomeModuleEntity;
import com.sj4399.mcpetool.data.source.entities.HomeLinkItem;
import com.sj4399.mcpetool.libs.widget.gridlayout.GridLayout;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VideoHomeNewFragment extends AbsLazyFragment implements IVideoHomeView {

    private static final String TAG = "VideoHomeNewFragment";

    @Bind(R.id.slider_home_banner)
    SliderLayout videoHomeBanner;
    @Bind(R.id.widget_video_home_category)
    McCategoryView videoHomeCategory;
    @Bind(R.id.headertitle_video_hot)
    McModuleHeaderTitle headertitleVideoHot;
    @Bind(R.id.grid_video_hot)
    GridLayout gridVideoHot;
    @Bind(R.id.view_module_collection)
    VideoModuleGridView viewModuleCollection;
    @Bind(R.id.headertitle_video_collection)
    McModuleHeaderTitle headertitleVideoCollection;
    @Bind(R.id.headertitle_video_category)
    McModuleHeaderTitle headertitleVideoCategory;
    @Bind(R.id.view_module_category)
    VideoModuleGridView viewModuleCategory;
    @Bind(R.id.headertitle_video_tag)
    McModuleHeaderTitle headertitleVideoTag;
    @Bind(R.id.view_module_tag)
    VideoModuleGridView viewModuleTag;

    /**
     * Replaced on every showData call. The grid click and the change-other click both read this
     * field, so they always act on the latest hot list.
     */
    private VideoHotAdapter hotAdapter;
    /**
     * Created in onLazyLoadData rather than in initViewAndData, so no data is requested until the
     * lazy load fires.
     */
    private IVideoHomePresenter mPresenter;

    public static VideoHomeNewFragment getInstance() {
        return new VideoHomeNewFragment();
    }

    @Override
    protected void initViewAndData(View view) {

    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_video_home_new;
    }

    @Override
    protected void onLazyLoadData() {
        mPresenter = new VideoHomePresenter(this);
        // showData dereferences the bound views, so it can only succeed while they are bound.
        mPresenter.loadData(0);

        headertitleVideoHot.setTitle(ResourceUtils.getString(R.string.video_home_hot), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        headertitleVideoHot.setOnChangeOtherClick(new Action1() {
            @Override
            public void call(Object o) {
                // The field is null until the first showData call, so taps before data arrives do
                // nothing.
                if (hotAdapter != null) {
                    hotAdapter.changeItems();
                }
            }
        });

    }

    /**
     * Returns four entries that all reference the same single empty VideoEntity.
     */
    private List<VideoEntity> getList() {
        List<VideoEntity> list = new ArrayList<VideoEntity>();
        VideoEntity videoEntity = new VideoEntity();
        list.add(videoEntity);
        list.add(videoEntity);
        list.add(videoEntity);
        list.add(videoEntity);

        return list;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // Looks up the content container inside the fragment's root view each time it is called.
        return ButterKnife.findById(getView(), R.id.llayout_video_home_content);
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void showData(VideoHomeEntity entity) {
        videoHomeCategory.setCategoryData(entity.getCategory());
        setBannerView(entity.getCarousel());
        hotAdapter = new VideoHotAdapter(mContext, entity.getHotVideo());
        gridVideoHot.setAdapter(hotAdapter);
        gridVideoHot.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                AppNavigator.openVideoDetail(getActivity(), (VideoEntity) hotAdapter.getItem(position));
            }
        });
        // A null module list leaves all three module sections untouched.
        if (entity.getList() != null) {
            for (VideoHomeModuleEntity module : entity.getList()) {
                // Types 1, 2 and 3 fill the collection, tag and category slots; any other type is
                // skipped. Two modules with the same type write into the same views, so the later
                // one wins.
                switch (module.getType()) {
                    case 1:
                        showModule(headertitleVideoCollection, viewModuleCollection, module, R.drawable.bg_vertical_line_orange);
                        break;
                    case 2:
                        showModule(headertitleVideoTag, viewModuleTag, module, R.drawable.bg_vertical_line_purple);
                        break;
                    case 3:
                        showModule(headertitleVideoCategory, viewModuleCategory, module, R.drawable.bg_vertical_line_green);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A module: its title, "more" opening all collections (type 1), the label's list (2) or the
     * category (3), and its first videos (type 1: collections) in the grid.
     */
    private void showModule(McModuleHeaderTitle header, VideoModuleGridView grid, final VideoHomeModuleEntity module, int indicator) {
        header.setTitle(module.getTitle(), ResourceUtils.getDrawableCompat(indicator));
        header.setRightText(ResourceUtils.getString(R.string.resource_module_more));
        header.setOnChangeOtherClick(new Action1() {
            @Override
            public void call(Object o) {
                // Type 1 ignores typeId and opens the collections screen. Type 2 opens the label
                // list with typeId and the title. Every other type opens the category screen with
                // 0 and typeId.
                if (module.getType() == 1) {
                    AppNavigator.openVideoCollections(getActivity());
                } else if (module.getType() == 2) {
                    AppNavigator.openVideoLabel(getActivity(), module.getTypeId(), module.getTitle());
                } else {
                    AppNavigator.openVideoCategory(getActivity(), 0, module.getTypeId());
                }
            }
        });
        grid.setData(module.getList(), module.getType());
    }

    private void setBannerView(List<BannerEntity> banners) {
        List<BaseSliderView> res = new ArrayList<BaseSliderView>();
        // A null or empty banner list still produces one slide: a default image with a null bundle
        // and no click listener.
        if (banners == null || banners.isEmpty()) {
            SliderDetailView dt = new SliderDetailView(mContext);
            dt.setErrorResId(R.drawable.bg_default_banner)
                    .setPlaceholderResId(R.drawable.bg_default_banner)
                    .setBundle(null)
                    .setImageResId(R.drawable.icon_default_mc_banner);
            res.add(dt);
        } else {
            for (final BannerEntity banner : banners) {
                SliderDetailView view = new SliderDetailView(mContext);
                view.setErrorResId(R.drawable.bg_default_banner)
                        .setPlaceholderResId(R.drawable.bg_default_banner)
                        .setUrl(banner.getIcon())
                        .setBundle(new Bundle());
                res.add(view);
                view.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(Bundle video) {
                        if (video != null) {
                            Logger.debug(TAG, "link id:" + banner.getLink());
                            // A tap is logged with the position string "0" and the banner title,
                            // then passed to openHomeLink as a link type 4 item carrying the
                            // banner's link.
                            AppEventTracker.trackBannerClick(getActivity(), String.valueOf(0), banner.getTitle());

                            HomeLinkItem item = new HomeLinkItem();
                            item.setLinkType(4);
                            item.setLink(banner.getLink());
                            AppNavigator.openHomeLink(getActivity(), item);
                        }
                    }
                });
            }
        }
        // The whole slide list is set at once, and auto play starts again on every showData call.
        videoHomeBanner.setDataSource(res);
        videoHomeBanner.startAutoPlay();
    }
}
