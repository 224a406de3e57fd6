/*
 * Shows one texture's detail page and moves a single progress button through downloading, pausing,
 * resuming, applying the texture and launching the game. initViewAndData asks a presenter to load
 * the resource, and setDetailData takes the entity, adds a comment tab when its fid is not "0",
 * attaches the pager and fills the texts and screenshot banner. initDownLoad registers a
 * DownloadTaskItemHolder wrapping the button under an id derived from the file URL, and the click
 * handler reads that id back from the holder. A receiver forwards favourite changes to the
 * description tab, and RxBus events re-read or reset the button.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUnlockHelper;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.TextureUsageManager;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailPresenterImpl3;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressTextureButton;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.callback.TextureDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.events.TextureButtonResetEvent;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TextureDetailActivity extends BaseResourceDetailActivity {

    /**
     * StarReceiver accepts only this broadcast action, and the three EXTRA keys below name the
     * intent extras it reads: the id list, the type and the operator.
     */
    public static final String ACTION_STAR = "com.sj4399.mcpetool.texture.ACTION_STAR";
    public static final String EXTRA_IDS = "IDS";
    public static final String EXTRA_TYPE = "TYPE";
    public static final String EXTRA_OPERATOR = "OPERATOR";
    /**
     * Parsed once, then applied in setDetailData to mCategoryText, which on this screen shows the
     * resolution.
     */
    private static final int RESOLUTION_COLOR = Color.parseColor("#d53a3a");
    @Bind(R.id.slider_home_banner)
    SliderLayout mSliderBanner;
    @Bind(R.id.rpbtn_resource_download)
    protected McRoundProgressTextureButton mRoundProgressButton;


    private BroadcastReceiver starReceiver;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_texture_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starReceiver = new StarReceiver();
        registerReceiver(starReceiver, new IntentFilter(ACTION_STAR));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void setFavoriteStatus(boolean unStar) {
    }

    protected void showBanner(List<String> printScreen) {
        // A null or empty list leaves the banner untouched. Each URL becomes one slider page with
        // the same game-version caption taken from mResourceEntity, so that field must already be
        // set. The default banner drawable is used as the placeholder and on error, and every page
        // gets its own empty Bundle.
        if (printScreen != null && !printScreen.isEmpty()) {
            List<BaseSliderView> viewList = new ArrayList<BaseSliderView>();
            for (String url : printScreen) {
                Bundle bundle = new Bundle();
                viewList.add(new SliderDetailView(this, getString(R.string.version_compat, mResourceEntity.getGameVersions()))
                        .setPlaceholderResId(R.drawable.bg_default_banner)
                        .setErrorResId(R.drawable.bg_default_banner)
                        .setUrl(url)
                        .setBundle(bundle)
                );
            }

            mSliderBanner.setDataSource(viewList);
        }
    }

    @Override
    protected void initViewAndData() {
        // The listener is created here because initDownLoad and the click handler both pass
        // taskDownloadListener to the download layer, so it must exist before either runs.
        mPresenter = new ResourceDetailPresenterImpl3(this);
        mPresenter.loadResouceDetail(mResourceId);
        taskDownloadListener = new TextureDownloadTaskCallback();
    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        // The description tab is added first so it sits at index 0, where StarReceiver looks for
        // it, and it is built from mResourceEntity as it stands when this runs. The comment tab,
        // if any, is appended later in setDetailData and ends up last.
        pagerAdapter.addFragment(TextureDetailDescriptionFragment.getInstance(mResourceEntity, mResourceId), "\u8be6\u60c5");
        pagerAdapter.addFragment(TextureRecommendFragment.newInstance(mResourceId), "\u76f8\u5173\u63a8\u8350");
    }


    @Override
    protected String getShareDynamicType() {
        return "10";
    }

    @Override
    protected String getShareThirdPartyType() {
        return "5";
    }

    @Override
    protected int getInformType() {
        return 4;
    }

    @Override
    public void setDetailData(ResourceEntity data) {
        super.setDetailData(data);
        // The cast requires the delivered entity to be a TextureEntity; any other subclass throws
        // ClassCastException here, after super.setDetailData has already run.
        TextureEntity entity = (TextureEntity) data;
        // Only a fid other than "0" gets a comment tab, and this activity is set as that
        // fragment's listener.
        if (!"0".equals(data.getFid())) {
            commentFragment = ResourceDetailCommentFragment.getInstance(data.getFid());
            pagerAdapter.addFragment(commentFragment, "\u8bc4\u8bba");
            commentFragment.setListener(this);
        }

        // The adapter is attached only after the optional comment tab is added, so the tab strip
        // built by setViewPager includes every tab.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        setText(mTitleText, data.getTitle());
        setText(mCategoryText, entity.getResolution());
        setText(mDateText, FormatUtil.formatRelativeTime(data.getAddTime()));
        mCategoryText.setTextColor(RESOLUTION_COLOR);
        try {
            // A non-numeric amount, for example "12k", throws NumberFormatException. The catch
            // logs it, and both the download count and the size keep their previous text, because
            // the size is set after the parse.
            int amount = Integer.parseInt(data.getAmount());
            setText(mDownloadCountText, FormatUtil.formatDownloadCount(amount) + ResourceUtils.getString(R.string.download));
            setText(mSizeText, FormatUtil.removeDecimalPart(data.getSize()));

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        showBanner(data.getPrintScreen());
    }


    @Override
    protected void initDownLoad() {
        // Requires mResourceEntity to be set, since the download id is derived from its file URL;
        // the refresh subscription recomputes the id the same way from the same URL.
        Logger.debug("DownloadTaskmRoundProgressButton", mRoundProgressButton.toString());
        mRoundProgressButton.setCurrentText(getString(R.string.download));

        int downloadId = DownloadIdUtils.generateIdFromUrl(mResourceEntity.getFile());
        mTaskItemHolder = new DownloadTaskItemHolder(downloadId, mRoundProgressButton);
        mTaskItemHolder.setItem(mResourceEntity);
        // The holder is registered under the id and then synced with the current task state and
        // the listener. setDownLoadStatus may then override the status when a TextureEntity's
        // download has finished.
        DownloadTaskHolders.addHolder(downloadId, mTaskItemHolder);
        DownloadTaskHolderSyncer.syncHolderState(mTaskItemHolder, taskDownloadListener);
        if (mResourceEntity instanceof TextureEntity) {
            setDownLoadStatus(mRoundProgressButton, mResourceEntity, downloadId);
        }
        setDownLoadClick();
    }

    /**
     * Changes the button only when the manager reports the task completed and still holds it: 10
     * if TextureUsageManager says this texture is in use, otherwise 9. In every other case the
     * button keeps its status. The parameter shadows the field of the same name.
     */
    private void setDownLoadStatus(McRoundProgressTextureButton mRoundProgressButton, ResourceEntity resourceEntity, int downLoadId) {
        if (DownloadManager.getInstance().isCompleted(downLoadId) && DownloadManager.getInstance().getTask(downLoadId) != null) {
            if (TextureUsageManager.isUsingTextureById(resourceEntity.getId())) {
                mRoundProgressButton.setStatus(10);
            } else {
                mRoundProgressButton.setStatus(9);
            }
        }
    }

    /**
     * Each click first calls addTask with the file URL and then branches on the task state. A
     * finished task either applies the texture, setting status 10 only if useTextureById returns
     * true, or launches the game if the texture is already in use. An unfinished task is paused if
     * running, resumed if paused, and otherwise started from scratch only after the network,
     * installed-game and version checks pass.
     */
    protected void setDownLoadClick() {

        ClickThrottle.throttleClick(mRoundProgressButton, new Action1() {
            @Override
            public void call(Object o) {
                DownloadManager.getInstance().addTask(mResourceEntity.getFile());
                // Reads the id from the holder built in initDownLoad, so that method must have run
                // before the first click.
                int downLoadId = mTaskItemHolder.downloadId;
                if (DownloadManager.getInstance().isCompleted(downLoadId)) {
                    if (DownloadManager.getInstance().getTask(downLoadId) != null) {//已经下载
                        if (!TextureUsageManager.isUsingTextureById(mResourceEntity.getId())) {
                            boolean isUse = TextureUsageManager.getInstance().useTextureById(mResourceEntity.getId());
                            if (isUse) {
                                mRoundProgressButton.setStatus(10);
                            }
                        } else {
                            McpeLaunchUtil.launchGame(TextureDetailActivity.this);
                        }
                    }

                } else {

                    if (DownloadManager.getInstance().isRunning(downLoadId)) {
                        DownloadManager.getInstance().pause(downLoadId);
                    } else if (DownloadManager.getInstance().isPaused(downLoadId)) {
                        DownloadManager.getInstance().resume(downLoadId);
                    } else {
                        if (!NetworkUtils.isConnected(TextureDetailActivity.this)) {
                            ToastUtils.show(TextureDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                            return;
                        }
                        if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                            McpeLaunchUtil.showDownloadGameDialog(TextureDetailActivity.this);
                        } else {
                            //请先检查版本
                            if (McpeResManagers.isSupported()) {
                                ServiceFactory.getStatisticService().statTextureDownload(mResourceId);

                                DownloadManager.getInstance().start(downLoadId, taskDownloadListener);
                            } else {
                                ResourceUnlockHelper.showTextureVersionTip(TextureDetailActivity.this);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Inner class so it can read mResourceId and pagerAdapter. It ignores an intent unless the
     * action matches, the type is "8", the id list contains this texture's id and the operator is
     * non-empty. For example, type "8", ids ["12", "34"], mResourceId "34" and operator "2" lead
     * to setCollectStatus("2") on the description tab.
     */
    class StarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!ACTION_STAR.equals(action)) {
                return;
            }
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (StringUtils.isEmpty(type) || !"8".equals(type)) {
                return;
            }
            ArrayList<String> myStarIds = intent.getStringArrayListExtra(EXTRA_IDS);
            if (!StringUtils.isEmpty(myStarIds) && myStarIds.contains(mResourceId)) {
                String operator = intent.getStringExtra(EXTRA_OPERATOR);
                if (!StringUtils.isEmpty(operator)) {
                    // Index 0 holds the description tab because initViewPager adds it first; the
                    // isInstance check skips any other fragment found there.
                    Fragment descFragment = pagerAdapter.getItem(0);
                    if (TextureDetailDescriptionFragment.class.isInstance(descFragment)) {
                        TextureDetailDescriptionFragment descriptionFragment = (TextureDetailDescriptionFragment) descFragment;
                        descriptionFragment.setCollectStatus(operator);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // When this texture's file is downloaded, a DownloadRefreshEvent is posted on the way out
        // so other subscribers can refresh their download state.
        if (mResourceEntity != null && DownloadManager.getInstance().isDownloaded(mResourceEntity.getFile())) {
            RxBus.getInstance().post(new DownloadRefreshEvent());
        }
        if (starReceiver != null) {
            unregisterReceiver(starReceiver);
        }

        super.onDestroy();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();

        // Both subscriptions go into rxSubscription, which comes from the base class; the refresh
        // handler recomputes the download id from the file URL the same way initDownLoad does.
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class,
                new Action1<DownloadRefreshEvent>() {
                    @Override
                    public void call(DownloadRefreshEvent event) {
                        // Re-reads this texture's state through setDownLoadStatus, which sets 9 or 10
                        // only when this texture is downloaded.
                        if (mResourceEntity != null) {
                            setDownLoadStatus(mRoundProgressButton, mResourceEntity,
                                    DownloadIdUtils.generateIdFromUrl(mResourceEntity.getFile()));
                        }
                    }
                }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureButtonResetEvent.class,
                new Action1<TextureButtonResetEvent>() {
                    @Override
                    public void call(TextureButtonResetEvent event) {
                        // Sets status 5 without reading the event, so every subscribed detail
                        // screen resets its button, whichever texture the event concerns.
                        mRoundProgressButton.setStatus(5);
                    }
                }));
    }
}
