/*
 * Specialises the shared resource detail screen for maps. It adds map-specific tabs, fills the
 * header text from the loaded entity, and runs a single download button that either launches the
 * game when the map is installed or pauses, resumes or starts its download. The download task id
 * comes from the file URL. Under that id a holder that binds the button to download progress is
 * registered, and the click handler reads that same holder's id back. When the screen closes with
 * a partial download on disk, it posts a refresh event.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.graphics.Color;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailPresenter;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.callback.MapDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import rx.functions.Action1;

public class MapDetailActivity extends ResourceDetailActivity {

    @Override
    protected void initViewAndData() {
        // This override does not call super. It only creates the presenter, starts the detail
        // request and sets the map download callback, which initDownLoad later hands to the syncer
        // and to start.
        mPresenter = new ResourceDetailPresenter(this);
        mPresenter.loadResouceDetail(mResourceId);
        taskDownloadListener = new MapDownloadTaskCallback();

    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        // Both tabs are created from data known before the detail loads; the comment tab is added
        // later in setDetailData.
        pagerAdapter.addFragment(MapDetailDescriptionFragment.getInstance(mResourceEntity, mResourceId), "详情");
        pagerAdapter.addFragment(MapRecommendFragment.newInstance(mResourceId), "相关推荐");
    }

    @Override
    protected String getShareDynamicType() {
        return "4";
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
        // A forum id of "0" means no comment tab is added, so such maps show only the two tabs
        // from initViewPager.
        if (!"0".equals(resourceEntity.getFid())) {
            commentFragment = ResourceDetailCommentFragment.getInstance(resourceEntity.getFid());
            pagerAdapter.addFragment(commentFragment, "评论");
            commentFragment.setListener(this);
        }
        // The adapter is set only after the optional comment tab is added, so the tab strip is
        // built from the final fragment list.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        this.setText(mTitleText, resourceEntity.getTitle());
        this.setText(mCategoryText, resourceEntity.getCateTitle());
        this.setText(mDateText, FormatUtil.formatRelativeTime(resourceEntity.getAddTime()));

        if (!StringUtils.isEmpty(resourceEntity.getCateColor())) {
            // Color.parseColor expects a form such as "#RRGGBB" and is called outside the try
            // below.
            mCategoryText.setTextColor(Color.parseColor(resourceEntity.getCateColor()));
        }

        try {
            // If the amount is not an integer, for example "abc", parseInt throws, and both the
            // download count and the size line are skipped. The banner below is still shown.
            int total = Integer.parseInt(resourceEntity.getAmount());
            setText(mDownloadCountText, FormatUtil.formatDownloadCount(total) + ResourceUtils.getString(R.string.download));
            setText(mSizeText, FormatUtil.removeDecimalPart(resourceEntity.getSize()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        showBanner(resourceEntity.getPrintScreen());

    }

    @Override
    protected void initDownLoad() {
        Logger.debug("DownloadTaskmRoundProgressButton", mRoundProgressButton.toString());
        mRoundProgressButton.setCurrentText(getString(R.string.download));
        // The same file URL always gives the same id, so this screen and the download manager
        // refer to one task.
        int taskId = DownloadIdUtils.generateIdFromUrl(mResourceEntity.getFile());
        mTaskItemHolder = new DownloadTaskItemHolder(taskId, mRoundProgressButton);
        mTaskItemHolder.setItem(mResourceEntity);
        // Registering the holder under the task id lets download callbacks update this button. The
        // sync then copies any progress that already exists onto it.
        DownloadTaskHolders.addHolder(taskId, mTaskItemHolder);
        DownloadTaskHolderSyncer.syncHolderState(mTaskItemHolder, taskDownloadListener);
        if (mResourceEntity instanceof MapEntity) {
            // An installed map overrides the synced status, so the button reflects the installed
            // state instead of the download state.
            setDownLoadStatus(mRoundProgressButton, mResourceEntity);
        }
        setDownLoadClick();
    }

    private void setDownLoadStatus(McRoundProgressButton roundProgressButton, ResourceEntity resource) {
        //处理地图
        if (McpeResManagers.isMapExists(resource.getId())) {
            roundProgressButton.setStatus(5);
        }
    }

    // 下载按钮点击事件
    protected void setDownLoadClick() {
        ClickThrottle.throttleClick(mRoundProgressButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                String url = mResourceEntity.getFile();
                // The task is added for the URL on every click, before the state checks that
                // follow.
                DownloadManager.getInstance().addTask(url);

                int taskId = mTaskItemHolder.downloadId;
                // An installed map takes priority: the click launches the game and never touches
                // the download.
                if (McpeResManagers.isMapExists(mResourceEntity.getId())) {
                    McpeLaunchUtil.launchGame(MapDetailActivity.this);
                } else {
                    if (DownloadManager.getInstance().isDownloading(taskId)) {
                        DownloadManager.getInstance().pause(taskId);
                    } else if (DownloadManager.getInstance().isPaused(taskId)) {
                        DownloadManager.getInstance().resume(taskId);
                    } else {
                        // A fresh start needs a network connection and an installed copy of the
                        // game; a failed check shows a toast or a dialog and starts nothing.
                        if (!NetworkUtils.isConnected(MapDetailActivity.this)) {
                            ToastUtils.show(MapDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                        } else if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                            McpeLaunchUtil.showDownloadGameDialog(MapDetailActivity.this);
                        } else {
                            // The download is counted in statistics only when a new download
                            // actually starts, not on pause or resume.
                            ServiceFactory.getStatisticService().statMapDownload(mResourceId);
                            DownloadManager.getInstance().start(taskId, taskDownloadListener);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The entity is null if the screen closes before the detail arrives, and then no download
        // check is made.
        if (mResourceEntity != null) {

            boolean isTempExist = DownloadManager.getInstance().hasTempFile(mResourceEntity.getFile());
            if (isTempExist) {
                RxBus.getInstance().post(new DownloadRefreshEvent());
            }
        }
        super.onDestroy();
    }
}
