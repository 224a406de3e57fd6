/*
 * Shows one paid texture: the presenter loads the resource, setDetailData fills the header, tabs
 * and screenshot banner, and initDownLoad ties the round button to a download holder keyed by the
 * file URL. The button's status decides what a click does: unlock a locked resource, or start,
 * pause or resume the download, switch to the texture, or launch the game. RxBus events rebuild
 * the button or reload the detail. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy passes favorite changes to the description tab. initViewPager must add its tabs before
 * setDetailData attaches the adapter.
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

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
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
import com.sj4399.mcpetool.app.widget.button.McPayTextureRoundProgressButton;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.callback.TextureDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.unlock.UnlockedResourceDownloader;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.events.TextureDownloadResetEvent;
import com.sj4399.mcpetool.events.ResourceDetailUpdateEvent;
import com.sj4399.mcpetool.events.ResourceUnlockEvent;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class TexturePayDetailActivity extends BaseResourceDetailActivity {
    private static final String TAG = "TexturePayDetailActivit";
    /**
     * Broadcast action that StarReceiver listens for; the EXTRA_ keys below name the extras it
     * reads from that broadcast.
     */
    public static final String ACTION_STAR = "com.sj4399.mcpetool.texture.ACTION_STAR";//收藏通知

    public static final String EXTRA_TYPE = "TYPE";
    public static final String EXTRA_IDS = "IDS";
    public static final String EXTRA_OPERATOR = "OPERATOR";

    @Bind(R.id.slider_home_banner)
    SliderLayout mSliderBanner;
    @Bind(R.id.rpbtn_resource_download)
    protected McPayTextureRoundProgressButton mRoundProgressButton;

    /**
     * Applied to the category text, which on this screen shows the texture's resolution instead of
     * a category.
     */
    private static final int RESOLUTION_COLOR = Color.parseColor("#d53a3a");

    private BroadcastReceiver starReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //收藏通知
        starReceiver = new StarReceiver();
        // Registered here and released in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(starReceiver, new IntentFilter(ACTION_STAR));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_texture_pay_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    // The favorite state is shown by the description fragment, updated through StarReceiver.
    @Override
    public void setFavoriteStatus(boolean favorite) {
    }

    /**
     * Builds one slide per screenshot URL, each with the same caption made from the resource's
     * game versions, and replaces the slider's data. A null or empty list leaves the slider as it
     * was, so three URLs give three slides and none gives no change.
     */
    protected void showBanner(List<String> bannerUrl) {
        if (bannerUrl != null && !bannerUrl.isEmpty()) {
            List<BaseSliderView> bannerViews = new ArrayList<>();
            for (String url : bannerUrl) {
                SliderDetailView textSliderView = new SliderDetailView(this, getString(R.string.version_compat,
                        mResourceEntity
                                .getGameVersions()));
                bannerViews.add(textSliderView.setPlaceholderResId(R.drawable.bg_default_banner)
                        .setErrorResId(R.drawable.bg_default_banner).setUrl(url)
                        .setBundle(new Bundle()));
            }
            mSliderBanner.setDataSource(bannerViews);
        }
    }

    @Override
    protected void initViewAndData() {
        // The presenter is created before the load request because the load reports back into this
        // activity; taskDownloadListener is only assigned after the call.
        mPresenter = new ResourceDetailPresenterImpl3(this);
        mPresenter.loadResouceDetail(mResourceId);
        taskDownloadListener = new TextureDownloadTaskCallback();
    }


    @Override
    protected void initViewPager() {
        // The parent's tabs come first, then the description and recommendation tabs; StarReceiver
        // depends on finding the description fragment at position 0.
        super.initViewPager();
        pagerAdapter.addFragment(TextureDetailDescriptionFragment.getInstance(mResourceEntity,
                mResourceId), "详情");
        pagerAdapter.addFragment(TextureRecommendFragment.newInstance(mResourceId), "相关推荐");
    }

    @Override
    protected String getShareDynamicType() {
        return "12";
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
    public void setDetailData(ResourceEntity resourceEntity) {
        // The cast below throws if the presenter hands over anything other than a TextureEntity.
        super.setDetailData(resourceEntity);
        TextureEntity resource = (TextureEntity) resourceEntity;
        // A comment tab is appended only when the forum id is not "0"; a null id also adds it,
        // since "0".equals(null) is false.
        if (!"0".equals(resourceEntity.getFid())) {
            commentFragment = ResourceDetailCommentFragment.getInstance(resourceEntity
                    .getFid());
            pagerAdapter.addFragment(commentFragment, "评论");
            commentFragment.setListener(this);
        }
        // The adapter is attached only after every tab, including the optional comment tab, has
        // been added, so the tab strip sees the full set.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        setText(mTitleText, resourceEntity.getTitle());
        setText(mCategoryText, resource.getResolution());
        setText(mDateText, FormatUtil.formatRelativeTime(resourceEntity.getAddTime()));
        mCategoryText.setTextColor(RESOLUTION_COLOR);
        // The download counter is hidden and the size shown without its decimal part.
        mDownloadCountText.setVisibility(View.GONE);
        setText(mSizeText, FormatUtil.removeDecimalPart(resourceEntity.getSize()));
        showBanner(resourceEntity.getPrintScreen());

    }

    @Override
    protected void initDownLoad() {
        // An unlocked resource without a file URL is handed to UnlockedResourceDownloader before
        // the button state is computed from that missing file.
        if (mResourceEntity.isUnlock() && mResourceEntity.getFile() == null)
            UnlockedResourceDownloader.getInstance().downloadTexture(mResourceEntity);
        setDownLoadStatus(mRoundProgressButton, mResourceEntity);

        setDownLoadClick();
    }

    /**
     * The download id is derived from the file URL, so every screen showing the same file shares
     * one id and one entry in DownloadTaskHolders. After the holder is registered and synced with
     * the download manager, the branches overwrite its status for the cases the sync does not
     * cover.
     */
    private void setDownLoadStatus(McPayTextureRoundProgressButton rpbtn, final ResourceEntity resourceEntity) {
        final int downloadId = DownloadIdUtils.generateIdFromUrl
                (mResourceEntity.getFile());
        mTaskItemHolder = new DownloadTaskItemHolder(downloadId, rpbtn);
        mTaskItemHolder.setItem(resourceEntity);
        DownloadTaskHolders.addHolder(downloadId, mTaskItemHolder);
        DownloadTaskHolderSyncer.syncHolderState(mTaskItemHolder, taskDownloadListener);
        // Unlocked and fully downloaded: the status is set only when the task still exists and the
        // texture manager has the texture, choosing by whether it is the texture in use; otherwise
        // the synced state stays.
        if (resourceEntity.isUnlock() && DownloadManager.getInstance().isCompleted(downloadId)) {
            if (DownloadManager.getInstance().getTask(downloadId) != null &&
                    TextureUsageManager.getInstance().hasTexture(resourceEntity.getId())) {
                if (TextureUsageManager.isUsingTextureById(resourceEntity.getId())) {
                    rpbtn.setStatus(10);
                } else {
                    rpbtn.setStatus(9);
                }
            }
        } else if (!resourceEntity.isUnlock()) {
            // Locked resources get status 10000 together with a price label built from the
            // resource_price format and the coin and cash values; the click handler checks for
            // 10000 to route to unlocking.
            rpbtn.setStatus(10000, String.format(Locale.getDefault(), ResourceUtils.getString(R.string.resource_price), mResourceEntity.getCoin(), mResourceEntity.getCash()));
        } else if (resourceEntity.isUnlock() && resourceEntity.getFile() != null) {
            rpbtn.changeStatus(1);
            rpbtn.invalidate();
        }
    }


    /**
     * Clicks are throttled so a quick double tap does not run the handler twice, which would for
     * example pause a download right after resuming it.
     */
    protected void setDownLoadClick() {
        ClickThrottle.throttleClick(mRoundProgressButton, new Action1() {
            @Override
            public void call(Object o) {
                StolenLogin.checkLogin(TexturePayDetailActivity.this);
                // The button's current status, not the entity, decides the route, so the status
                // set in setDownLoadStatus must match the unlock state.
                if (mRoundProgressButton.getStatus() == 10000) {
                    ResourceUnlockHelper.unlockResource(TexturePayDetailActivity.this, mResourceEntity, "8");
                } else {
                    // The task is registered for the file URL on every non-locked click, before
                    // its state is examined.
                    DownloadManager.getInstance().addTask(mResourceEntity.getFile());
                    final int taskId = mTaskItemHolder.downloadId;
                    // Checks run in a fixed order: a completed task is used or launched, a paused
                    // one resumed, a running one paused, and only an idle task reaches the
                    // network, game-installed and channel checks before it starts. A completed
                    // download whose task has gone does nothing.
                    if (DownloadManager.getInstance().isCompleted(taskId)) {
                        if (DownloadManager.getInstance().getTask(taskId) != null) {
                            if (!TextureUsageManager.isUsingTextureById(mResourceEntity.getId())) {  //如果当前没有使用，就开始使用
                                // The button moves to status 10 only when switching to the texture
                                // succeeds, so a failed switch leaves it unchanged.
                                if (TextureUsageManager.getInstance().useTextureById(mResourceEntity.getId())) {
                                    mRoundProgressButton.setStatus(10);
                                }
                            } else {
                                McpeLaunchUtil.checkAndLaunchGame(TexturePayDetailActivity.this);
                            }
                        }
                    } else if (DownloadManager.getInstance().isPaused(taskId)) {
                        DownloadManager.getInstance().resume(taskId);
                    } else if (DownloadManager.getInstance().isDownloading(taskId)) {
                        DownloadManager.getInstance().pause(taskId);
                    } else if (!NetworkUtils.isConnected(TexturePayDetailActivity.this)) {
                        ToastUtils.show(TexturePayDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                    } else if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                        McpeLaunchUtil.showDownloadGameDialog(TexturePayDetailActivity.this);
                    } else if (!McpePackageUtil.isCurrentChannel() && McpeResManagers.isSupported()) {
                        ServiceFactory.getStatisticService().statTextureDownload(mResourceId);
                        DownloadManager.getInstance().start(taskId, taskDownloadListener);
                    } else {
                        ResourceUnlockHelper.showTextureVersionTip(TexturePayDetailActivity.this);
                    }

                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Posts a refresh event when a task exists for this file. Any live subscriber, including
        // this class's own handler, then refreshes its button from its own resource's state.
        if (mResourceEntity != null
                && DownloadManager.getInstance().isDownloaded(mResourceEntity.getFile())) {
            // Posted before super.onDestroy, while the activity's own subscriptions may still be
            // active.
            RxBus.getInstance().post(new DownloadRefreshEvent());
        }

        //永远不要忘记反注册!
        if (starReceiver != null) {
            unregisterReceiver(starReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // All subscriptions go into rxSubscription, which the parent class owns.
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((DownloadRefreshEvent) o);
            }

            public void handle(DownloadRefreshEvent downloadRefreshEvent) {
                // The button is rebuilt from this screen's own resource and download state.
                if (mResourceEntity != null && mTaskItemHolder != null) {
                    setDownLoadStatus(mRoundProgressButton, mResourceEntity);
                }
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureDownloadResetEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((TextureDownloadResetEvent) o);
            }

            public void handle(TextureDownloadResetEvent textureDownloadResetEvent) {
                // Resets the button to status 5 for any reset event; the event carries no resource
                // id check here.
                mRoundProgressButton.setStatus(5);
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceUnlockEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((ResourceUnlockEvent) o);
            }

            public void handle(ResourceUnlockEvent resourceUnlockEvent) {
                // Only an unlock of this screen's resource triggers a reload, which goes back
                // through the presenter and rebuilds the page with the new unlock state.
                if (resourceUnlockEvent.resource.getId().equals(mResourceId)){
                    mPresenter.loadResouceDetail(mResourceId);//刷新页面，重新获取数据
                }

            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceDetailUpdateEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((ResourceDetailUpdateEvent) o);
            }

            public void handle(ResourceDetailUpdateEvent resourceDetailUpdateEvent) {
                // The entity is replaced without comparing ids, and initDownLoad then rebuilds the
                // holder and click handler from it.
                mResourceEntity  = resourceDetailUpdateEvent.resource;
                initDownLoad();
            }
        }));
    }

    /**
     * Acts only when the action matches, the type extra is "8", the id list contains this resource
     * and an operator is given; the operator is then passed to the description fragment's favorite
     * state.
     */
    class StarReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (ACTION_STAR.equals(action)) {
                String type = intent.getStringExtra(EXTRA_TYPE);
                if (!StringUtils.isEmpty(type) && "8".equals(type)) {
                    ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
                    if (!StringUtils.isEmpty(ids)) {
                        if (ids.contains(mResourceId)) {
                            String operator = intent.getStringExtra(EXTRA_OPERATOR);
                            if (!StringUtils.isEmpty(operator)) {
                                // Page 0 is checked with isInstance because the parent's
                                // initViewPager may have placed another fragment first.
                                Fragment fragment = pagerAdapter.getItem(0);
                                if (TextureDetailDescriptionFragment.class.isInstance(fragment))
                                    ((TextureDetailDescriptionFragment) fragment).setCollectStatus(operator);
                            }
                        }
                    }
                }

            }
        }

    }
}
