/*
 * Shows one video by its id: getBundleExtras stores the id, initViewAndData creates a
 * VideoDetailPresenter and asks it for the details, and the loaded entity arrives in
 * setDetailData, which fills the texts, cover and tabs and keeps the entity. The play and favorite
 * texts are wired through ClickThrottle, and both do nothing until an entity is held. A favorite
 * result comes back in setFavoriteStatus, which updates the local flag and posts a
 * FavoriteVideoRefreshEvent on RxBus. Playing checks for a link and, off Wi-Fi, goes through
 * UnwifiPlayDialog before recording a statistic and opening the full-screen player.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.app.widget.dialog.UnwifiPlayDialog;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.events.FavoriteVideoRefreshEvent;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import rx.functions.Action1;

/**
 * 视频详情: the cover opens the video full screen; the tabs hold the description with its labels
 * and the related videos. The activity is the presenter's view, which the video like tracking
 * casts to a Context.
 */
public class VideoDetailAcitity extends BaseActivity implements IResourceDetaiView<VideoEntity> {

    @Bind(R.id.image_video_detail_cover)
    ImageView mCoverImage;
    @Bind(R.id.text_video_detail_play)
    TextView mPlayText;
    @Bind(R.id.text_video_detail_title)
    TextView mTitleText;
    @Bind(R.id.text_video_detail_author)
    TextView mAuthorText;
    @Bind(R.id.text_video_detail_play_amount)
    TextView mPlayAmountText;
    @Bind(R.id.text_video_detail_favorite)
    TextView mFavoriteText;
    @Bind(R.id.tabs_video_detail)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager_video_detail)
    ViewPager mViewPager;

    /**
     * The id used for loading, the favorite request, the related tab and the play statistic.
     */
    private String mVideoId;
    /**
     * Null until setDetailData runs; the play path, the favorite click and setFavoriteStatus each
     * check it, so nothing happens before the details load.
     */
    private VideoEntity mVideoEntity;
    private VideoDetailPresenter mPresenter;

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_video_detail);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent, and that null id is then passed on
        // to the presenter.
        mVideoId = extras.getString("extra_video_detail_entity_id");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_video_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // Looked up directly because no bound field holds this container.
        return ButterKnife.findById(this, R.id.llayout_video_detail_content);
    }

    @Override
    protected void initViewAndData() {
        // The presenter is created with this activity as its view and then asked for mVideoId's
        // details; onReloadData repeats the same request.
        mPresenter = new VideoDetailPresenter(this);
        mPresenter.loadResouceDetail(mVideoId);
        // Taps on the play text reach playVideo through ClickThrottle; playVideo itself returns
        // early while no entity is loaded.
        ClickThrottle.throttleClick(mPlayText, new Action1() {
            @Override
            public void call(Object o) {
                playVideo();
            }
        });
        ClickThrottle.throttleClick(mFavoriteText, new Action1() {
            @Override
            public void call(Object o) {
                // The constant "4" is passed as is; the current isCollect flag picks the
                // operation, so isCollect 1 sends "2" and any other value sends "1".
                if (mVideoEntity != null) {
                    // op "1" adds the favorite, "2" removes it.
                    mPresenter.setFavorite(VideoDetailAcitity.this, "4", mVideoId, mVideoEntity.getIsCollect() == 1 ? "2" : "1");
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        mPresenter.loadResouceDetail(mVideoId);
    }

    @Override
    public void setDetailData(VideoEntity entity) {
        // Stored first so showFavorite, the favorite click and playVideo can read it.
        mVideoEntity = entity;
        mTitleText.setText(entity.getTitle());
        mAuthorText.setText(entity.getAuthor());
        // The play amount is formatted into the video_play_amount string, so that resource needs a
        // format placeholder for the value to appear.
        mPlayAmountText.setText(ResourceUtils.getString(R.string.video_play_amount, entity.getPlayAmount()));
        ImageLoaderFactory.create(this).loadImage(mCoverImage, entity.getIcon());
        showFavorite();

        // A new adapter is built on every call, so a reload replaces both tabs instead of adding
        // more; the tab strip gets the pager only after the pager has its adapter.
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        // First tab: description and labels from the entity; second tab: related videos for
        // mVideoId.
        pagerAdapter.addFragment(VideoDetailDescriptionFragment.getInstance(entity.getDescription(), entity.getLabel()),
                ResourceUtils.getString(R.string.video_detail_description));
        pagerAdapter.addFragment(VideoRelatedFragment.getInstance(mVideoId), ResourceUtils.getString(R.string.video_detail_related));
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Plays on Wi-Fi at once; on other networks the dialog asks first.
     */
    private void playVideo() {
        // Guards the time before setDetailData has run.
        if (mVideoEntity == null) {
            return;
        }
        final String videoLink = mVideoEntity.getVideoLink();
        // A null or empty link shows the video_not_exists toast and opens nothing.
        if (TextUtils.isEmpty(videoLink)) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.video_not_exists));
            return;
        }
        // On Wi-Fi the player opens at once; otherwise it opens only when the dialog's callback
        // reports true, and false leaves the screen unchanged.
        if (NetworkUtils.isWifi(this)) {
            openFullscreen(videoLink);
        } else {
            // videoLink is final so the anonymous listener can still use it after playVideo has
            // returned.
            new UnwifiPlayDialog(this).setCheckListener(new UnwifiPlayDialog.onCheckListener() {
                @Override
                public void oneButtonCheckAction(boolean status) {
                    if (status) {
                        openFullscreen(videoLink);
                    }
                }
            });
        }
    }

    private void openFullscreen(String videoLink) {
        // The play statistic is sent for mVideoId on each opening, whether on Wi-Fi or after the
        // dialog's confirmation.
        ServiceFactory.getStatisticService().statVideo(mVideoId);
        // mVideoEntity is non-null here because playVideo, the only caller, checks it first.
        AppNavigator.openFullscreenVideo(this, videoLink, mVideoEntity.getTitle());
    }

    private void showFavorite() {
        // Only isCollect == 1 shows video_favorited; 0 or any other value shows video_favorite.
        // Callers must have set mVideoEntity before calling.
        mFavoriteText.setText(mVideoEntity.getIsCollect() == 1 ? R.string.video_favorited : R.string.video_favorite);
    }

    @Override
    public void setFavoriteStatus(boolean succeed) {
        // A result that arrives before any details were loaded is ignored.
        if (mVideoEntity != null) {
            mVideoEntity.setIsCollect(succeed ? 1 : 0);
            showFavorite();
            // After the text is updated, a FavoriteVideoRefreshEvent goes out on RxBus to whatever
            // subscribes to it.
            RxBus.getInstance().post(new FavoriteVideoRefreshEvent());
        }
    }

    /**
     * Both comment callbacks of the view interface do nothing on this screen.
     */
    @Override
    public void getAddCommentStatus(boolean succeed) {
    }

    @Override
    public void getAddReplyStatus(boolean succeed) {
    }
}
