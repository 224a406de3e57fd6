/*
 * Builds the video home list: a header with a banner, a category row and a hot-video grid sits
 * above a pull-to-refresh list driven by ResourceHomePresenter2. getListAdapter inflates the
 * header through getHeadView and hands it to VideoHomeAdapter, so the header widget fields exist
 * before setHeadData fills them from the first loaded item. Taps on list rows and on the hot grid
 * both open the video detail screen. A scroll listener posts ShowToTopEvent only when the to-top
 * state flips, and a ScrollToTopEvent from the bus scrolls back to the first row while that state
 * is on.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.widgets.ninegrid.NineGridImageViewAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoHomeAdapter;
import com.sj4399.mcpetool.app.ui.adapter.VideoHotAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceHomePresenter2;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.app.widget.McCategoryView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.app.widget.recycler.RecyclerViewScrollerListener;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;
import com.sj4399.mcpetool.events.ScrollToTopEvent;
import com.sj4399.mcpetool.events.ShowToTopEvent;
import com.sj4399.mcpetool.libs.widget.gridlayout.GridLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * 视频主页
 */
public class VideoHomeFragment extends ResourceHomeBannerFragment implements IResourceHomeView {
    private static final String TAG = "VideoHomeFragment";

    private McCategoryView categoryView;
    private GridLayout gridVideoHot;
    private McModuleHeaderTitle headerTitle;

    private VideoHotAdapter hotAdapter;

    /**
     * Mirrors the last ShowToTopEvent posted, so the same state is never posted twice in a row.
     */
    private boolean showToTop = false;

    public static VideoHomeFragment getInstance() {
        return new VideoHomeFragment();
    }

    /**
     * Loads each VideoEntity's icon into its image view through the app's image loader.
     */
    protected NineGridImageViewAdapter<VideoEntity> nineAdapter = new NineGridImageViewAdapter<VideoEntity>() {

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, VideoEntity item) {
            ImageLoaderFactory.create(context).loadImage(imageView, item.getIcon());
        }
    };

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        mPresenter = new ResourceHomePresenter2(this);

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Only VideoEntity rows react to taps; other display items do nothing.
                if (item instanceof VideoEntity) {
                    AppNavigator.openVideoDetail(getActivity(), (VideoEntity) item);
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerViewScrollerListener() {
            @Override
            public void onScrollToPosition(int count) {
                // The button shows once count reaches 2 and hides only at 0, so a count of 1 keeps
                // whatever state it had. Example: counts 0, 1, 2, 1, 0 post a show event at 2 and
                // a hide event at the final 0, and nothing else.
                if (count == 0 && showToTop) {
                    showToTop = false;
                    ShowToTopEvent event = new ShowToTopEvent(showToTop);
                    RxBus.getInstance().post(event);
                } else if (count >= 2 && !showToTop) {
                    showToTop = true;
                    ShowToTopEvent event = new ShowToTopEvent(showToTop);
                    RxBus.getInstance().post(event);
                }
            }

            @Override
            public void onScrollToPosition(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(ScrollToTopEvent.class, new Action1<ScrollToTopEvent>() {
            @Override
            public void call(ScrollToTopEvent event) {
                // Ignored while the to-top state is off, so a scroll-to-top request near the top
                // does nothing.
                if (showToTop) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }
        }));
    }@Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Calling getHeadView here is what assigns categoryView, gridVideoHot and headerTitle.
        return new VideoHomeAdapter(mRecyclerView, getActivity(), getHeadView());
    }

    @Override
    protected View getHeadView() {
        // Inflated without a parent view, so no container layout params are applied to the header
        // root.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_video_home_header, null);
        categoryView = (McCategoryView) mHeadView.findViewById(R.id.widget_video_home_category);
        gridVideoHot = (GridLayout) mHeadView.findViewById(R.id.grid_video_hot);
        headerTitle = (McModuleHeaderTitle) mHeadView.findViewById(R.id.headertitle_video_hot);
        headerTitle.setTitle(ResourceUtils.getString(R.string.video_home_hot), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        return mHeadView;
    }

    @Override
    protected void setHeadData(List<DisplayItem> list) {
        // Only the first item is read, so the list must hold at least one element. The header is
        // filled only when that item is a VideoHeaderEntity.
        DisplayItem item = list.get(0);
        if (item instanceof VideoHeaderEntity) {
            setBanner(((VideoHeaderEntity) item).getCarousel(), 4);
            setCategoryData(((VideoHeaderEntity) item).getCategory());
            setHotVideo(((VideoHeaderEntity) item).getHotVideo());
        }
    }

    private void setHotVideo(List<VideoEntity> hotVideo) {
        // A new adapter replaces the old one on every header load, and both click listeners below
        // read the hotAdapter field, so they act on the current adapter.
        hotAdapter = new VideoHotAdapter(mContext, hotVideo);
        gridVideoHot.setAdapter(hotAdapter);
        gridVideoHot.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                VideoEntity video = (VideoEntity) hotAdapter.getItem(position);
                AppNavigator.openVideoDetail(((Activity) mContext), video);
            }
        });
        headerTitle.setOnChangeOtherClick(new Action1() {
            @Override
            public void call(Object o) {
                if (hotAdapter != null) {
                    hotAdapter.changeItems();
                }
            }
        });
    }

    private void setCategoryData(List<CategoryEntity> category) {
        categoryView.setCategoryData(category);
    }

    @Override
    public void loadMore(List<DisplayItem> data) {
        // Appends the next page to the existing rows instead of replacing them.
        adapter.addAll(data);
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onReloadData() {
        // A reload is handled as a full refresh.
        onRefresh();
    }
}
