/*
 * Shows one skin's detail page: its title, download count and upload time, a horizontal strip of
 * its front, left, right and back images, and tabs for description, recommendations and, when
 * present, comments. initViewAndData asks the presenter for the resource by mResourceId, and
 * setDetailData receives it, attaches the pager and fills the header. initDownLoad ties the round
 * button to a download task keyed by the skin's icon url. Tapping the button then steps through
 * the download states, and applying a finished skin posts bus events that make the other skin
 * lists redraw.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.BaseResourceDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceDetailCommentFragment;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.McpeSkinUtils;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceDetailPresenter2;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressSkinButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callback.SkinDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.events.SkinUsedEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SkinDetailActivity extends BaseResourceDetailActivity {

    @Bind(R.id.recycleview_skin_detail)
    RecyclerView recycleviewSkinDetail;
    @Bind(R.id.rpbtn_resource_download)
    protected McRoundProgressSkinButton mRoundProgressButton;

    private GalleryAdapter mAdapter;

    @Override
    protected void initViewAndData() {
        mPresenter = new ResourceDetailPresenter2(this);
        mPresenter.loadResouceDetail(mResourceId);
        // A skin-specific callback object receives download progress; initDownLoad and the start
        // branch of the click handler both pass this same object to the download manager.
        taskDownloadListener = new SkinDownloadTaskCallback();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the view images side by side in one swipeable row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleviewSkinDetail.setLayoutManager(manager);
        mAdapter = new GalleryAdapter(this);
        recycleviewSkinDetail.setAdapter(mAdapter);
    }

    @Override
    protected void initViewPager() {
        super.initViewPager();
        // The description and recommendation tabs are added here; setDetailData appends the
        // comment tab after them.
        pagerAdapter.addFragment(SkinDetailDescriptionFragment.getInstance(mResourceEntity, mResourceId), "详情");
        pagerAdapter.addFragment(SkinRecommendFragment.newInstance(mResourceId), "相关推荐");
    }

    @Override
    protected String getShareDynamicType() {
        return "7";
    }

    @Override
    protected String getShareThirdPartyType() {
        return "2";
    }

    @Override
    protected int getInformType() {
        return 2;
    }

    @Override
    public void setDetailData(ResourceEntity entity) {
        super.setDetailData(entity);
        // The comment tab is added only when fid is anything other than the string "0"; a null fid
        // also passes this test, because the literal is the receiver of equals.
        if (!"0".equals(entity.getFid())) {
            commentFragment = ResourceDetailCommentFragment.getInstance((entity.getFid()));
            pagerAdapter.addFragment(commentFragment, "评论");
            commentFragment.setListener(this);
        }
        // The pager gets its adapter only after the optional comment tab is added, so the tab
        // strip built from the pager includes that tab.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        if (entity instanceof SkinEntity) {
            mTitleText.setText(entity.getTitle());
            // The amount string must parse as an int; parseInt throws NumberFormatException for
            // non-numeric text.
            mDownloadCountText.setText(FormatUtil.formatDownloadCount(Integer.parseInt(entity.getAmount())) + ResourceUtils.getString(R.string.download));
            mDateText.setText(FormatUtil.formatRelativeTime(entity.getAddTime()) + "上传");
            setScreenPics((SkinEntity) entity);
            // A doubleDeck of 0 selects the normal tag text and color; every other value selects
            // the double tag.
            if (((SkinEntity) entity).getDoubleDeck() == 0) {
                mCategoryText.setText(R.string.skin_tag_string_normal);
                mCategoryText.setTextColor(getResources().getColor(R.color.bg_skin_tag_normal));
            } else {
                mCategoryText.setText(R.string.skin_tag_string_double);
                mCategoryText.setTextColor(getResources().getColor(R.color.bg_skin_tag_double));
            }
        }
    }


    @Override
    protected void initDownLoad() {
        // Entities that are not skins get no download wiring at all.
        if (mResourceEntity instanceof SkinEntity) {
            mRoundProgressButton.setCurrentText(getString(R.string.download));
            // The task id is derived from the icon url, which is also the url the click handler
            // queues, so the holder, the task and the click all refer to the same download.
            int id = DownloadIdUtils.generateIdFromUrl(mResourceEntity.getIcon());
            mTaskItemHolder = new DownloadTaskItemHolder(id, mRoundProgressButton);
            mTaskItemHolder.setItem(mResourceEntity);
            // The holder is registered under the id and synced with the callback before the click
            // handler and the in-use check run, and both of those read the holder's downloadId.
            DownloadTaskHolders.addHolder(id, mTaskItemHolder);
            DownloadTaskHolderSyncer.syncHolderState(mTaskItemHolder, taskDownloadListener);
            setDownLoadClick();
            setDownloadBtnStatus(id);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_skin_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void setFavoriteStatus(boolean result) {

    }

    protected void setDownLoadClick() {
        // Each accepted click first queues the icon url with the download manager, then checks the
        // task's state in this order: completed, paused, downloading, and otherwise not started.
        ClickThrottle.throttleClick(mRoundProgressButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DownloadManager.getInstance().addTask(mResourceEntity.getIcon());
                int downloadId = mTaskItemHolder.downloadId;
                // For a completed download, the stored file is applied as the game skin, the use
                // is reported to the statistics service, the button status is refreshed, and two
                // bus events go out; if no model is stored for the id, nothing happens.
                if (DownloadManager.getInstance().isCompleted(downloadId)) {
                    FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                    if (model != null) {
                        ServiceFactory.getStatisticService().statSkinUsed(mResourceId);
                        McpeSkinUtils.applySkin(SkinDetailActivity.this, model.getPath(), mResourceEntity.getTitle());
                        setDownloadBtnStatus(downloadId);
                        RxBus.getInstance().post(new SkinUsedEvent());
                        RxBus.getInstance().post(new PathEvent("2"));
                    }
                } else if (DownloadManager.getInstance().isPaused(downloadId)) {
                    DownloadManager.getInstance().resume(downloadId);
                } else if (DownloadManager.getInstance().isDownloading(downloadId)) {
                    DownloadManager.getInstance().pause(downloadId);
                } else {
                    // Starting a new download needs a network connection and an installed game
                    // package; if either is missing, a toast or a prompt to get the game appears
                    // instead.
                    if (!NetworkUtils.isConnected(SkinDetailActivity.this)) {
                        ToastUtils.show(SkinDetailActivity.this, ResourceUtils.getString(R.string.network_unconnect));
                    } else if (McpeLaunchUtil.getMcpePackageInfo() == null) {
                        McpeLaunchUtil.showDownloadGameDialog(SkinDetailActivity.this);
                    } else {
                        DownloadManager.getInstance().start(downloadId, taskDownloadListener);
                    }
                }
            }
        });
    }

    private void setDownloadBtnStatus(int downloadId) {
        // Status 6 is set only for a completed download whose file path is the skin currently in
        // use; in every other case the button keeps its current status.
        if (DownloadManager.getInstance().isCompleted(downloadId)) {
            FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
            if (model != null && McpeResManagers.isUsingSkin(model.getPath())) {
                mRoundProgressButton.setStatus(6);
            }
        }
    }

    private void setScreenPics(SkinEntity entity) {
        // Null views are skipped rather than added, so the list holds zero to four urls in front,
        // left, right, back order.
        List<String> listData = new ArrayList<>();
        if (entity.getSkinFront() != null) listData.add(entity.getSkinFront());
        if (entity.getSkinLeft() != null) listData.add(entity.getSkinLeft());
        if (entity.getSkinRight() != null) listData.add(entity.getSkinRight());
        if (entity.getSkinBack() != null) listData.add(entity.getSkinBack());
        mAdapter.setData(listData);
    }

    /**
     * Backs the horizontal image strip; each row is an ImageView loaded from one url in mDatas.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<String> mDatas;
        private Context mContext;

        public GalleryAdapter(Context context) {
            mDatas = new ArrayList<>();
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.mc4399_item_skin_detail_pictures, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = (ImageView) view
                    .findViewById(R.id.img_skin_detail_pictures);

            return viewHolder;
        }

        public void setData(List<String> data) {
            // Keeps the caller's list object itself rather than a copy, then redraws every row.
            mDatas = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Backgrounds follow position, not which view the image shows. With all four urls
            // present, front is purple, left green, right blue and back pink. If the front url is
            // null, left moves to position 0 and gets purple. Positions from 4 up get no
            // background, but setScreenPics never produces more than four.
            switch (position) {
                case 0:
                    viewHolder.mImg.setBackgroundResource(R.drawable.bg_purple);
                    break;
                case 1:
                    viewHolder.mImg.setBackgroundResource(R.drawable.bg_green);
                    break;
                case 2:
                    viewHolder.mImg.setBackgroundResource(R.drawable.bg_blue);
                    break;
                case 3:
                    viewHolder.mImg.setBackgroundResource(R.drawable.bg_pink);
                    break;
                default:
                    break;
            }
            // A default options object is built on every bind, and the loader fetches the url at
            // this position into the holder's image view.
            ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().build();
            ImageLoaderFactory.create(mContext).loadImage(viewHolder.mImg, mDatas.get(position), imageLoaderOptions);

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * This field is filled in onCreateViewHolder, not in this constructor.
             */
            ImageView mImg;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
