/*
 * Binds one game-box ad entry to an item view and drives its circular download button through
 * download, pause, install and open. The constructor fills in the icon, the name and the
 * version/size text. applyDownloadState then registers a DownloadTaskItemHolder under the download
 * id derived from the entry's link and picks the button label. Clicks go to onDownloadButtonClick,
 * which reads the holder and the entity back from the button's tags, so applyDownloadState must
 * have run before a click can do anything for a game that is not installed. A shared listener
 * relabels the button when a download finishes.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.mcgame.McGameVersionMap;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdItemEntity;
import com.sj4399.mcpetool.events.ShowMessageEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.io.File;

/**
 * 游戏盒子（图标）业务逻辑
 */
final class GameItemBinder implements McCircleProgressButton.OnDownloadClickListener {
    /**
     * The package whose install state is checked and which is launched; the constructor replaces
     * it with the entity's package name unless that name is null or empty.
     */
    private String gamePackageName = "com.m4399.gamecenter";
    private McCircleProgressButton downloadButton;
    private Activity activity;
    private View itemView;
    private GameBoxAdItemEntity entity;
    /**
     * One listener per binder, passed both when syncing holder state and when starting a download,
     * so a finish reached through either path shows a toast and relabels the button.
     */
    private DownloadListener2 downloadListener = new DownloadTaskCallback() {
        @Override
        public void onFinish(int downloadId, String filePath) {
            super.onFinish(downloadId, filePath);
            ToastUtils.show(getContext(), "下载完成");
            refreshDownloadState();
        }
    };

    /**
     * Binding happens here, so the item view is visible and wired as soon as the binder is built;
     * the entity must be non-null because its package name is read first.
     */
    GameItemBinder(Activity activity, View itemView, GameBoxAdItemEntity entity) {
        this.activity = activity;
        this.itemView = itemView;
        this.entity = entity;
        this.gamePackageName = TextUtils.isEmpty(entity.getPackageName()) ? "com.m4399.gamecenter" : entity.getPackageName();
        bindViews();
    }

    /**
     * Re-runs the label logic for the current entity, which creates and registers a fresh holder
     * for the same download id each time.
     */
    void refreshDownloadState() {
        if (entity != null) {
            applyDownloadState(downloadButton, entity.getLink());
        }
    }

    private void bindViews() {
        itemView.setVisibility(View.VISIBLE);

        ImageView appIcon = (ImageView) itemView.findViewById(R.id.img_home_game_icon);
        TextView appName = (TextView) itemView.findViewById(R.id.img_home_game_name);
        TextView appSize = (TextView) itemView.findViewById(R.id.img_home_game_version_n_size);
        downloadButton = (McCircleProgressButton) itemView.findViewById(R.id.btn_home_game_download);

        // Glide is given the application context, so the image request follows the application's
        // lifecycle rather than this activity's.
        Glide.with(getContext())
                .load(entity.getIcon())
                .into(appIcon);
        appName.setText(entity.getName());
        // Example: version "1.2" and size "35" give "1.2版本  35M"; the size is shown as given, with
        // no unit conversion.
        appSize.setText(String.format("%s版本  %sM", entity.getVersion(), entity.getSize()));

        // The entity travels on the button tag so the click handler can read it back from the view
        // alone.
        downloadButton.setTag(R.id.tag_item_data, entity);
        applyDownloadState(downloadButton, entity.getLink());
        downloadButton.setOnDownloadClickListener(this);
    }

    private void applyDownloadState(McCircleProgressButton button, String fileUrl) {
        // The id depends only on the URL, so every binder or screen that uses the same link shares
        // one download record.
        int downloadId = DownloadIdUtils.generateIdFromUrl(fileUrl);

        DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, button);

        // Stored so onDownloadButtonClick can find the holder; without this tag, clicks for a game
        // that is not installed do nothing.
        button.setTag(R.id.tag_item_holder, holder);

        DownloadTaskHolders.addHolder(downloadId, holder);

        // Brings the new holder in line with any existing task for this id, using the shared
        // listener.
        DownloadTaskHolderSyncer.syncHolderState(holder, downloadListener);

        // Label priority: an installed package shows open, a finished download ends labelled
        // install, and anything else shows download; all use the same blue background.
        if (AppInstallChecker.isAppInstalled(getContext(), gamePackageName)) {
            button.setDownloadText(ResourceUtils.getString(R.string.open),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
        } else if (DownloadManager.getInstance().isCompleted(downloadId)) {
            button.setDownloadText(ResourceUtils.getString(R.string.open),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
            button.setDownloadText(ResourceUtils.getString(R.string.install),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
        } else {
            button.setDownloadText(ResourceUtils.getString(R.string.download),
                    ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
        }
    }

    @Override
    public void onDownloadButtonClick(View view) {
        // Launching takes precedence over every download state, so an installed game opens even if
        // its file is still downloading.
        if (AppInstallChecker.isAppInstalled(getContext(), gamePackageName)) {
            McpeLaunchUtil.launchPackage(getActivity(), gamePackageName);
        } else if (view.getTag(R.id.tag_item_holder) != null) {
            // When offline, a click only posts a ShowMessageEvent on RxBus and leaves the download
            // state unchanged.
            if (!NetworkUtils.isConnected(getContext())) {
                RxBus.getInstance().post(
                        new ShowMessageEvent(ResourceUtils.getString(R.string.error_network_invalid)));
            } else {
                final DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
                // This local entity, read from the tag, shadows the field; the download runnable
                // below uses it.
                final GameBoxAdItemEntity entity = (GameBoxAdItemEntity) view.getTag(R.id.tag_item_data);
                int downloadId = holder.downloadId;
                // Registers the holder again under its id before the branches below act on the
                // task.
                DownloadTaskHolders.addHolder(downloadId, holder);
                // If McGameVersionMap reports the id as a different game, the click shows a tip
                // instead of installing, pausing or starting.
                if (McGameVersionMap.getInstance().isDifferentGame(downloadId)) {
                    RxBus.getInstance().post(
                            new ShowMessageEvent(ResourceUtils.getString(R.string.error_versionmanger_download_tip)));
                } else if (DownloadManager.getInstance().isCompleted(downloadId)) {
                    FileDownloaderModel model = DownloadManager.getInstance().getModel(downloadId);
                    // Installs from the path stored in the finished task's model.
                    McpeLaunchUtil.installApk(getContext(), model.getPath());
                } else if (DownloadManager.getInstance().isDownloading(downloadId) || DownloadManager.getInstance().isWaiting(downloadId)) {
                    // A single click pauses both active and queued tasks.
                    DownloadManager.getInstance().pause(downloadId);
                } else {
                    final int fileId = downloadId;
                    // Adds the task for the entity's link, then starts it with the shared listener
                    // under the id derived from that same link.
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            DownloadManager.getInstance().addTask(entity.getLink());
                            DownloadManager.getInstance().start(fileId, downloadListener);
                        }
                    };

                    // On Wi-Fi the download starts at once; on any other connection a dialog asks
                    // first, and cancelling only closes the dialog.
                    if (NetworkUtils.isWifi(getContext())) {
                        runnable.run();
                    } else {
                        // Built with the activity rather than the application context, because a
                        // dialog needs an activity window.
                        final CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setMessage(R.string.text_download_using_mobile_data)
                                .setPositiveButton(R.string.download_continue, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        runnable.run();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.download_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadCancelButtonClick(View view) {
        // Sets the button status to 1 and then pauses the task under the holder's id; a button
        // with no holder tag is ignored.
        if (view.getTag(R.id.tag_item_holder) != null) {
            DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
            holder.button.setStatus(1);
            DownloadManager.getInstance().pause(holder.downloadId);
        }
    }

    /**
     * The application context is used for toasts, network and install checks, Glide and state
     * lookups, while the dialog and the package launch use the activity itself.
     */
    private Context getContext() {
        return activity.getApplicationContext();
    }

    private Activity getActivity() {
        return activity;
    }
}
