/*
 * Detail screen for a JS plugin resource; it extends the shared resource detail screen with
 * JS-specific tabs, header text and a download button that also turns the plugin on and off.
 * Initialisation creates the presenter, starts loading the detail and sets up a JS download
 * callback and the JS manager. setDetailData then adds an optional comment tab, attaches the pager
 * and fills the header fields. initDownLoad derives the download id from the file URL, registers a
 * holder and shows the completed or in-use state, and a throttled click then pauses, starts,
 * enables or disables the script, broadcasting each enable or disable as a JsUsingChangedEvent.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailPresenterImpl;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callback.JsDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.events.JsUsingChangedEvent;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.mcpe.IJsManager;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import rx.functions.Action1;

public class JsDetailActivity extends ResourceDetailActivity {

    private IJsManager jsManager;

    @Override
    protected void initViewAndData() {
        mPresenter = new ResourceDetailPresenterImpl(this);
        mPresenter.loadResouceDetail(mResourceId);
        // A JS-specific callback, used both to sync the holder and to start downloads.
        taskDownloadListener=new JsDownloadTaskCallback();
        jsManager = McpeResManagers.getJsManager();
    }

    @Override
    protected void initViewPager() {
        // The base pager setup runs first, then the description and recommendation tabs are added;
        // setDetailData appends the comment tab later.
        super.initViewPager();
        pagerAdapter.addFragment(
                JsDetailDescriptionFragment.getInstance(mResourceEntity, mResourceId), "详情");
        pagerAdapter.addFragment(
                JsRecommendFragment.newInstance(mResourceId), "相关推荐");

    }

    @Override
    protected String getShareDynamicType() {
        return "6";
    }

    @Override
    protected String getShareThirdPartyType() {
        return "3";
    }

    @Override
    protected int getInformType() {
        return 3;
    }

    @Override
    public void setDetailData(ResourceEntity resourceEntity) {
        super.setDetailData(resourceEntity);

        // With a fid of "0", no comment tab is added and the pager keeps only the two tabs from
        // initViewPager.
        if (!"0".equals(resourceEntity.getFid())) {
            commentFragment = ResourceDetailCommentFragment.getInstance(resourceEntity.getFid());
            pagerAdapter.addFragment(commentFragment, "评论");
            commentFragment.setListener(this);
        }

        // The adapter is attached only after the optional comment tab is added, so the tab strip
        // is built from the final set of tabs.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        setText(mTitleText, resourceEntity.getTitle());
        setText(mDateText, FormatUtil.formatRelativeTime(resourceEntity.getAddTime()));

        // amount must be a plain integer string, because Integer.parseInt throws on anything else,
        // such as empty or decimal text.
        String downloadCountStr = FormatUtil.formatDownloadCount(Integer.parseInt(resourceEntity.getAmount()));
        setText(mDownloadCountText, downloadCountStr + ResourceUtils.getString(R.string.download));
        setText(mSizeText, FormatUtil.removeDecimalPart(resourceEntity.getSize()));
        showBanner(resourceEntity.getPrintScreen());
        // Only a JsNormalEntity shows its game versions in the category field, in a dedicated
        // colour.
        if (resourceEntity instanceof JsNormalEntity) {
            setText(mCategoryText, resourceEntity.getGameVersions());
            mCategoryText.setTextColor(ResourceUtils.getColorCompat(R.color.js_item_gameversion_bg));
        }

    }

    @Override
    protected void initDownLoad() {
        mRoundProgressButton.setCurrentText(getString(R.string.download));

        // The click handler later reads this id back through mTaskItemHolder.downloadId, so both
        // use the same URL-derived value.
        int downloadId = DownloadIdUtils.generateIdFromUrl(mResourceEntity.getFile());

        mTaskItemHolder = new DownloadTaskItemHolder(downloadId, mRoundProgressButton);
        mTaskItemHolder.setItem(mResourceEntity);

        DownloadTaskHolders.addHolder(downloadId, mTaskItemHolder);

        DownloadTaskHolderSyncer.syncHolderState(mTaskItemHolder, taskDownloadListener);

        mRoundProgressButton.setType(2);

        // A completed file shows status 7, raised to 8 when the JS manager reports its path as in
        // use; other states are left to the holder sync above.
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            mRoundProgressButton.setStatus(7);
            FileDownloaderModel file = DownloadManager.getInstance().getModel(downloadId);
            if (file != null && jsManager.isUsingJs(file.getPath())) {
                mRoundProgressButton.setStatus(8);
            }
        }
        setDownLoadClick();
    }

    protected void setDownLoadClick() {

        ClickThrottle.throttleClick(mRoundProgressButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // addTask runs on every click, before the state checks, so a task record exists
                // for this file whichever branch follows.
                DownloadManager.getInstance().addTask(mResourceEntity.getFile());
                int downloadId = mTaskItemHolder.downloadId;
                if (DownloadManager.getInstance().isCompleted(downloadId)) {
                    // Only a JsNormalEntity toggles; clicking a completed file of any other entity
                    // type does nothing.
                    if (mResourceEntity instanceof JsNormalEntity) {
                        FileDownloaderModel file = DownloadManager.getInstance().getModel(downloadId);
                        if(file!=null){
                            String path = file.getPath();
                            // Toggle: an in-use script is closed and the button goes back to 7;
                            // otherwise the script is enabled, the button goes to 8 and a
                            // PathEvent is also posted. Both paths post JsUsingChangedEvent so
                            // that lists can redraw.
                            if (jsManager.isUsingJs(path)) {
                                jsManager.closeJs(path);
                                RxBus.getInstance().post(new JsUsingChangedEvent());
                                mRoundProgressButton.setStatus(7);
                            } else {
                                jsManager.useJs(path);
                                RxBus.getInstance().post(new JsUsingChangedEvent());
                                mRoundProgressButton.setStatus(8);
                                RxBus.getInstance().post(new PathEvent("5"));
                            }
                        }


                    }
                } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else if (DownloadManager.getInstance().isWaiting(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else {

                    if (!NetworkUtils.isConnected(JsDetailActivity.this)) {
                        ToastUtils.show(JsDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                    } else {
                        // When McpeLaunchUtil returns no package info, the download is blocked and
                        // the game download dialog is shown; otherwise the download is recorded by
                        // the statistics service and started.
                        if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                            McpeLaunchUtil.showDownloadGameDialog(JsDetailActivity.this);
                        } else {
                            ServiceFactory.getStatisticService().statJsDownload(mResourceId);
                            DownloadManager.getInstance().start(downloadId, taskDownloadListener);
                        }

                        //网易包js不支持提示
                        if (McpePackageUtil.isCurrentChannel()) {
                            // Shown on any online start attempt when
                            // McpePackageUtil.isCurrentChannel() is true, including when the
                            // download above was blocked for a missing game.
                            ToastUtils.show(JsDetailActivity.this,ResourceUtils.getString(R.string.remind_js_unsupport_netease_game),true);
                        }
                    }
                }
            }
        });
    }
}
