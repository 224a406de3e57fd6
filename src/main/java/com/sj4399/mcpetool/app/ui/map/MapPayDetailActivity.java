/*
 * Shows a paid map's detail screen and drives its unlock, download and launch button. The layout
 * and the detail presenter are set up first. When the presenter delivers the entity through
 * setDetailData, the tabs and header are filled. initDownLoad then builds a PayTaskItemHolder
 * keyed by an id taken from the file URL, syncs it with the download manager and installs a
 * throttled click handler. RxBus events either reload the detail after an unlock or swap in an
 * updated entity and rebuild the download state. On destroy, an active download posts a
 * DownloadRefreshEvent so list screens redraw.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.graphics.Color;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUnlockHelper;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailPresenter;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.button.McPayMapRoundProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.callback.MapDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.core.download.task.PayTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.PayTaskItemHolder;
import com.sj4399.mcpetool.core.unlock.UnlockedResourceDownloader;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.events.ResourceEntityUpdateEvent;
import com.sj4399.mcpetool.events.ResourceUnlockedEvent;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 付费地图详情
 */
public class MapPayDetailActivity extends ResourceDetailActivity {

    private static final String TAG = "MapPayDetailActivity";

    @Bind(R.id.rpbtn_resource_download)
    McPayMapRoundProgressButton mRoundProgressButton;
    @Bind(R.id.text_resource_detail_pay_tag)
    McTagTextView mPayTag;

    /**
     * Holds the download button state for the current file. It is created in setDownLoadStatus and
     * read by the click handler for its downloadId, and it is replaced each time initDownLoad
     * runs.
     */
    private PayTaskItemHolder mPayTaskItemHolder;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_resource_pay_detail;
    }

    @Override
    protected void initViewAndData() {
        // The presenter must exist before the detail request. taskDownloadListener is later handed
        // both to the holder state sync and to DownloadManager.start.
        mPresenter = new ResourceDetailPresenter(this);
        mPresenter.loadResouceDetail(mResourceId);
        taskDownloadListener = new MapDownloadTaskCallback();
    }

    @Override
    protected void initViewPager() {
        // The description and recommendation tabs follow whatever tabs the base class adds. The
        // comment tab, if any, is appended later in setDetailData.
        super.initViewPager();


        //添加Map 相关视图
        pagerAdapter.addFragment(
                MapDetailDescriptionFragment.getInstance(mResourceEntity, mResourceId)
                , "详情");
        pagerAdapter.addFragment(
                MapRecommendFragment.newInstance(mResourceId)
                , "相关推荐");

    }

    @Override
    protected String getShareDynamicType() {
        // Fixed type codes returned to the base class for sharing and reporting; they are not
        // interpreted here.
        return "11";
    }

    @Override
    protected String getShareThirdPartyType() {
        return "1";
    }

    @Override
    protected int getInformType() {
        return 1;
    }

    @Override
    public void setDetailData(ResourceEntity resourceEntity) {
        super.setDetailData(resourceEntity);

        // A fid of "0" adds no comment tab. For example, fid "0" leaves only the earlier tabs,
        // while fid "57" appends a comment tab loading comments for "57".
        if (!"0".equals(resourceEntity.getFid())) {
            commentFragment = ResourceDetailCommentFragment.getInstance(resourceEntity.getFid());
            pagerAdapter.addFragment(commentFragment, "评论");
            commentFragment.setListener(this);
        }

        // The adapter is attached only after every fragment has been added, so the tab strip built
        // from the pager sees the final page count.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        setText(mTitleText, resourceEntity.getTitle());
        setText(mCategoryText, resourceEntity.getCateTitle());
        setText(mDateText, FormatUtil.formatRelativeTime(resourceEntity.getAddTime()));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Only empty
        // colors are skipped here.
        if (!StringUtils.isEmpty(resourceEntity.getCateColor())) {
            mCategoryText.setTextColor(Color.parseColor(resourceEntity.getCateColor()));
        }
        // The download count is hidden on this screen, and the pay tag shows the entity label in a
        // fixed orange.
        mDownloadCountText.setVisibility(View.GONE);
        setText(mSizeText, FormatUtil.removeDecimalPart(resourceEntity.getSize()));
        setText(mPayTag, mResourceEntity.getLabel());
        mPayTag.setTextColor(ResourceUtils.getColorCompat(R.color.orange_color2));
        showBanner(resourceEntity.getPrintScreen());
    }

    @Override
    protected void initDownLoad() {
        Logger.debug("DownloadTaskmRoundProgressButton", mRoundProgressButton.toString());
        // Ids of maps already present on the device. They decide whether an unlocked map still
        // needs a download request and which button status is shown.
        List<String> seedIds = McpeResManagers.getLocalMapIds();
        // Only unlocked entities qualify; a locked map goes straight to the status setup.
        if (mResourceEntity.isUnlock()) {
            if (mResourceEntity.getFile() == null && !seedIds.contains(mResourceEntity.getId())) {
                // 已解锁但没有下载地址，且本地没有该地图时，请求下载
                UnlockedResourceDownloader.getInstance().downloadMap(mResourceEntity);
            }
        }
        setDownLoadStatus(mRoundProgressButton, mResourceEntity, seedIds);
    }

    /**
     * Rebuilds the button state in a fixed order: reset to status 1, register a holder under the
     * id derived from the file URL, sync it with the download manager, install the click handler,
     * then override the status. The override wins over the synced state. A map in seedIds gets
     * status 5, and a locked map gets status 10000 with the formatted coin and cash price. An
     * unlocked map that is not stored keeps the synced state.
     */
    private void setDownLoadStatus(McPayMapRoundProgressButton progressButton, ResourceEntity mResourceEntity, List<String> seedIds) {
        progressButton.changeStatus(1, ResourceUtils.getString(R.string.unlocked));
        // The holder, DownloadTaskHolders and the DownloadManager calls in the click handler all
        // share this id for the file URL.
        int downloadId = DownloadIdUtils.generateIdFromUrl(mResourceEntity.getFile());
        mPayTaskItemHolder = new PayTaskItemHolder(downloadId, progressButton);
        mPayTaskItemHolder.setItem(mResourceEntity);
        DownloadTaskHolders.addHolder(downloadId, mPayTaskItemHolder);//加入管理列表
        //同步下载状态
        PayTaskHolderSyncer.syncPayHolderState(mPayTaskItemHolder, taskDownloadListener);
        setDownLoadClick();
        if (seedIds.contains(mResourceEntity.getId())) {
            progressButton.setStatus(5, ResourceUtils.getString(R.string.unlocked));
        } else if (!mResourceEntity.isUnlock()) {
            progressButton.setStatus(10000,
                    String.format(Locale.getDefault(),
                            ResourceUtils.getString(R.string.resource_price),
                            mResourceEntity.getCoin(),
                            Integer.valueOf(mResourceEntity.getCash())));
        }
    }

    protected void setDownLoadClick() {
        // Clicks are throttled. The handler checks login, then branches on the button status that
        // setDownLoadStatus set.
        ClickThrottle.throttleClick(mRoundProgressButton, new Action1() {
            @Override
            public void call(Object aVoid) {
                StolenLogin.checkLogin(MapPayDetailActivity.this);
                // Status 10000 is the value set for a locked map, so this click starts the unlock
                // flow instead of a download.
                if (mRoundProgressButton.getStatus() == 10000) {
                    ResourceUnlockHelper.unlockResource(MapPayDetailActivity.this,
                            mResourceEntity,
                            "1");
                } else {
                    DownloadManager.getInstance().addTask(mResourceEntity.getFile());
                    int downloadId = mPayTaskItemHolder.downloadId;
                    // Order matters: a stored map launches the game before any download check, a
                    // running download is paused, and a paused one is resumed. Only a fresh start
                    // needs a network connection and records a download statistic.
                    if (McpeResManagers.isMapExists(mResourceEntity.getId())) {
                        //启动地图
                        McpeLaunchUtil.checkAndLaunchGame(MapPayDetailActivity.this);
                    } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
                        //暂停下载
                        DownloadManager.getInstance().pause(downloadId);
                    } else if (DownloadManager.getInstance().isPaused(downloadId)) {
                        //开启下载
                        DownloadManager.getInstance().resume(downloadId);
                    } else if (!NetworkUtils.isConnected(MapPayDetailActivity.this)) {
                        ToastUtils.show(MapPayDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                    } else {
                        ServiceFactory.getStatisticService().statMapDownload(mResourceId);
                        DownloadManager.getInstance().start(downloadId, taskDownloadListener);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // An active download for this file posts a DownloadRefreshEvent before teardown, which
        // MapPayListActivity uses to redraw its rows. The null check covers an entity that was
        // never set.
        if (mResourceEntity != null && DownloadManager.getInstance().hasActiveTask(mResourceEntity.getFile())) {
            RxBus.getInstance().post(new DownloadRefreshEvent());
        }
        super.onDestroy();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // After this resource is unlocked, the whole detail is reloaded through the presenter;
        // events for other ids are ignored.
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceUnlockedEvent.class, new Action1<ResourceUnlockedEvent>() {
            @Override
            public void call(ResourceUnlockedEvent resourceEvent) {
                handleResourceUpdate(resourceEvent);
            }

            private void handleResourceUpdate(ResourceUnlockedEvent resourceEvent) {


                if (resourceEvent.resource.getId().equals(mResourceId)) {
                    mPresenter.loadResouceDetail(mResourceId);
                }
            }
        }));
        // An updated entity with this id replaces the current one and reruns initDownLoad, which
        // builds a fresh holder and button state.
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceEntityUpdateEvent.class, new Action1<ResourceEntityUpdateEvent>() {
            @Override
            public void call(ResourceEntityUpdateEvent resourceEvent) {
                handleResourceChange(resourceEvent);
            }

            private void handleResourceChange(ResourceEntityUpdateEvent resourceEvent) {
                if (resourceEvent.resource.getId().equals(mResourceId)) {
                    mResourceEntity = resourceEvent.resource;
                    initDownLoad();
                }
            }
        }));

    }

}
