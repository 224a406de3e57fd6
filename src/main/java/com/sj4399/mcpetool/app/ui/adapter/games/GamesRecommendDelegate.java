/*
 * Binds one recommended-game row and turns its circular progress button into a single control that
 * downloads, pauses, installs, updates or opens the game, depending on the game's state. bindItem
 * fills the text and icon, checks whether the package is installed, stores the item on the button
 * and then calls bindDownloadButton. bindDownloadButton derives a download id from the item's
 * link, registers a task holder and picks the button label. Clicks arrive through
 * onDownloadButtonClick and onDownloadCancelButtonClick, which read the item and holder back from
 * the button's view tags, so a button must have been bound before its clicks do anything. The
 * installed and update flags written on the item during binding decide which branch a click takes.
 */
package com.sj4399.mcpetool.app.ui.adapter.games;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.callback.ResourceDownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;

import java.io.File;

/**
 * 推荐游戏
 */

public class GamesRecommendDelegate extends BaseItemAdapter  implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * One callback instance shared by every download this delegate starts and by the holder-state
     * sync, so every row reports progress through the same ResourceDownloadTaskCallback.
     */
    private DownloadListener2 downloadListener = new ResourceDownloadTaskCallback();

    public GamesRecommendDelegate(Context context) {
        super(context, 0);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // The cast assumes the list holds only ItemEntity objects; matchesItem accepts every item
        // it is given.
        return matchesItem((GamesRecommendListEntity.ItemEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindItem((GamesRecommendListEntity.ItemEntity) item, position, holder);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_games_recommend_list;
    }

    public boolean matchesItem(@NonNull GamesRecommendListEntity.ItemEntity item, int position) {
        return true;
    }

    public void bindItem(@NonNull final GamesRecommendListEntity.ItemEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        holder.setText(R.id.text_games_rec_title, item.getTitle());
        holder.setText(R.id.text_games_rec_desc, item.getDescription());
        holder.setText(R.id.text_games_rec_size, FormatUtil.removeDecimalPart(item.getSize()));

        ImageView img = holder.findView(R.id.image_games_rec_icon);
        // The icon gets corners rounded at radius 3 and shows a gray placeholder until the image
        // arrives.
        ImageLoaderOptions options =
                new ImageLoaderOptions.Builder()
                        .setCornerRadius(3f)
                        .setPlaceholder(R.color.gray)
                        .build();
        ImageLoaderFactory.create(mContext)
                .loadRoundedImage(img, item.getIcon(), options);
        McCircleProgressButton downloadButton = holder.findView(R.id.btn_games_rec_download);
        if (downloadButton != null) {
            downloadButton.setOnDownloadClickListener(this);
        }
        // Installed state is checked again on every bind and written onto the item, so
        // bindDownloadButton and later clicks see the current state, for example after the game
        // was uninstalled outside the app.
        boolean isInstalled = McpeLaunchUtil.isPackageInstalled(mContext, item.getPackageName());
        item.setInstalled(isInstalled);

        // The item is stored under tag_item_data so the click handler can read it back; the holder
        // tag is set separately in bindDownloadButton.
        downloadButton.setTag(R.id.tag_item_data, item);
        bindDownloadButton(downloadButton, item);
    }

    @Override
    public void onDownloadButtonClick(View v) {
        // A button with no holder tag has never been through bindDownloadButton, and the click is
        // ignored.
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder taskHolder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            GamesRecommendListEntity.ItemEntity item = (GamesRecommendListEntity.ItemEntity) v.getTag(R.id.tag_item_data);
            int downloadId = taskHolder.downloadId;
            // Registers the holder read from this button under its id again before the task is
            // acted on.
            DownloadTaskHolders.addHolder(downloadId, taskHolder);
            // 如果该应用已经安装而且不存在更新的版本，点击按钮就是打开应用
            if (item.isInstalled() && !item.isUpdate()) {
                // Installed with no newer version: the tap launches the game through its launch
                // intent. The chain below still runs afterwards; of its branches only the pause
                // branch can still match, and only while a download for this id is active.
                Intent launchIntent = AppLauncher.getInstance().getLaunchIntent(item.getPackageName());
                mContext.startActivity(launchIntent);
            }
            // The branches are checked in order. A finished download for a game that is not
            // installed installs the APK from the path stored in the download model.
            if (DownloadManager.getInstance().isCompleted(downloadId) && !item.isInstalled()) {
                FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                // launch APK installation
                File actualFile = new File(model.getPath());
                McpeLaunchUtil.installApk(mContext, actualFile.getPath());
            } else if (DownloadManager.getInstance().isDownloading(downloadId) || DownloadManager.getInstance().isWaiting(downloadId)) {
                // 如果正在下载，或者已经在下载队列里等待，点击按钮可以暂停下载
                DownloadManager.getInstance().pause(downloadId);
            } else if (!item.isInstalled()) {
                // Not installed and no active download: with no network connection only a toast
                // appears; otherwise a statistic is recorded and the link is queued and started.
                // downloadId was derived from this same link when the button was bound.
                if (!NetworkUtils.isConnected(mContext)) {
                    // 检测网络是否连接
                    String meg = ResourceUtils.getString(R.string.network_unconnect);
                    ToastUtils.show(mContext, meg);
                } else {
                    // 如果应用没有下载，也不存在更新版本这是点击按钮可以下载该应用
                    // start statistice
                    ServiceFactory.getStatisticService().statGameRecommend(item.getGameId());
                    DownloadManager.getInstance().addTask(item.getLink());
                    DownloadManager.getInstance().start(downloadId, downloadListener);
                }
            } else if (DownloadManager.getInstance().isCompleted(downloadId) && item.isInstalled() && item.isUpdate()) {
                // 如果新版本已经下载完成，点击按钮可以执行安装
                FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                // launch APK installation
                File actualFile = new File(model.getPath());
                McpeLaunchUtil.installApk(mContext, actualFile.getPath());
            } else if (item.isInstalled() && item.isUpdate()) {
                // 如果应用已经安装但是有最新版本，点击按钮可以执行下载
                // check if the network is connected
                if (!NetworkUtils.isConnected(mContext)) {
                    String meg = ResourceUtils.getString(R.string.network_unconnect);
                    ToastUtils.show(mContext, meg);
                } else {
                    // start statistice
                    ServiceFactory.getStatisticService().statGameRecommend(item.getGameId());
                    DownloadManager.getInstance().addTask(item.getLink());
                    DownloadManager.getInstance().start(downloadId, downloadListener);
                }
            }
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View v) {
        // Acts only on bound buttons; it sets the status on the holder's button before cancelling
        // the task under the holder's id.
        if (v.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder taskHolder = (DownloadTaskItemHolder) v.getTag(R.id.tag_item_holder);
            taskHolder.button.setStatus(1);
            DownloadManager.getInstance().cancel(taskHolder.downloadId);
        }
    }

    /**
     * 将 {@link DownloadListener2} 以及 ViewHolder 绑定到指定的下载按钮上
     *
     * @param button 下载按钮控件
     * @param item   推荐游戏实体
     */
    private void bindDownloadButton(McCircleProgressButton button, GamesRecommendListEntity.ItemEntity item) {
        // The id depends only on the link, so rows or rebinds with the same link share one task id
        // and one registry slot.
        int downloadId = DownloadIdUtils.generateIdFromUrl(item.getLink());
        DownloadTaskItemHolder taskHolder = new DownloadTaskItemHolder(downloadId, button);
        taskHolder.setItem(item);
        button.setTag(R.id.tag_item_holder, taskHolder);
        DownloadTaskHolders.addHolder(downloadId, taskHolder);
        // The holder is stored on the button and in the registry, then synced with the current
        // download state, so a row scrolled back into view shows its download's progress again.
        DownloadTaskHolderSyncer.syncHolderState(taskHolder, downloadListener);
        // The labels below are applied in order, and later ones override earlier ones. A finished
        // download of a game that is not installed shows the red install label.
        if (DownloadManager.getInstance().isCompleted(downloadId) && !item.isInstalled()) {
            String install = ResourceUtils.getString(R.string.install);
            Drawable drawable = ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_red);
            button.setDownloadText(install, drawable);
        }
        if (item.isInstalled()) {
            try {
                PackageInfo packageInfo = AppLauncher.getInstance().getPackageInfo(item.getPackageName(), 0);
                // 检测是否有新版本
                if (packageInfo.versionCode < item.getVersionCode()) {
                    String update = ResourceUtils.getString(R.string.update_dialog_update);
                    Drawable drawable = ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_red);
                    button.setDownloadText(update, drawable);
                    item.setUpdate(true);
                } else {
                    item.setUpdate(false);
                    String open = ResourceUtils.getString(R.string.open);
                    Drawable drawable = ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_green);
                    button.setDownloadText(open, drawable);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error("GamesRecommedItemDelegate", e.getMessage(), e);
            }
        }
        // If the newer version has already been downloaded, install replaces the update label. In
        // the example above, with the download for versionCode 12 finished, the button reads
        // install.
        if (DownloadManager.getInstance().isCompleted(downloadId) && item.isInstalled() && item.isUpdate()) {
            String install = ResourceUtils.getString(R.string.install);
            Drawable drawable = ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_red);
            button.setDownloadText(install, drawable);
        }
    }
}
