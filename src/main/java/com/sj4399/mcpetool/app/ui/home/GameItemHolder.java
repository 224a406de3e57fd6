/*
 * Binds one game entry view (icon, name, version and size, intro) and drives its circular download
 * button through the download manager. The button's label is derived from three things: whether
 * the package is installed and older than the entity's version code, whether the download for the
 * entity's link has completed, and whether a link exists at all. Clicks then open, install, pause
 * or start the download, asking for confirmation off Wi-Fi. The download id comes from the link
 * URL, and a task holder is stored on the button as a tag so the click handlers and the download
 * registry share one task. The constructor runs bindView, so the button exists before any refresh.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.button.McCircleProgressChineseGameButton;
import com.sj4399.mcpetool.core.download.DownloadIdUtils;
import com.sj4399.mcpetool.core.download.DownloadListener2;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.download.DownloadTaskHolders;
import com.sj4399.mcpetool.core.download.FileDownloaderModel;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.core.download.task.DownloadTaskHolderSyncer;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdItemEntity;
import com.sj4399.mcpetool.events.ShowMessageEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.io.File;

final class GameItemHolder implements McCircleProgressChineseGameButton.OnDownloadClickListener {

  /**
   * The constructor replaces this with the entity's package name, or this same default when that
   * name is empty; install checks, version checks and the launch all use it.
   */
  private String packageName = "com.netease.mc.m4399";

  private View itemView;

  private GameBoxAdItemEntity gameEntity;

  private McCircleProgressChineseGameButton downloadButton;
  private Activity hostActivity;

  /**
   * Attached by updateDownloadButton for state syncing and by the download runnable when a task
   * starts; on finish it switches the bound button to the install label, but only if the manager
   * also reports the id as completed.
   */
  private DownloadListener2 downloadListener = new DownloadTaskCallback() {
    @Override
    public void onFinish(int downloadId, String path) {
      super.onFinish(downloadId, path);
      ToastUtils.show(getAppContext(), "下载完成");
      if (DownloadManager.getInstance().isCompleted(downloadId)) {
        downloadButton.setDownloadText(ResourceUtils.getString(R.string.install),
            ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
      }
    }
  };

  /**
   * The entity must be non-null because its package name is read here; bindView runs last so the
   * button and its tags are ready before refreshDownloadButton or a click can use them.
   */
  GameItemHolder(Activity hostActivity, View itemView, GameBoxAdItemEntity entity) {
    this.hostActivity = hostActivity;
    this.itemView = itemView;
    gameEntity = entity;
    packageName = TextUtils.isEmpty(entity.getPackageName()) ? "com.netease.mc.m4399" : entity.getPackageName();
    bindView();
  }

  /**
   * 刷新下载按钮状态。
   */
  void refreshDownloadButton() {
    // Recomputes the label with the same link as bindView, for example after returning from an
    // install, because install state can change while the view stays bound.
    if (gameEntity != null) {
      updateDownloadButton(downloadButton, gameEntity.getLink());
    }
  }

  public void bindView() {
    itemView.setVisibility(View.VISIBLE);
    ImageView icon = (ImageView) itemView.findViewById(R.id.img_home_game_icon);
    TextView name = (TextView) itemView.findViewById(R.id.img_home_game_name);
    TextView size = (TextView) itemView.findViewById(R.id.img_home_game_version_n_size);
    TextView versionInfo = (TextView) itemView.findViewById(R.id.img_home_game_version_info);
    downloadButton = (McCircleProgressChineseGameButton) itemView.findViewById(R.id.btn_home_game_download);
    ImageLoaderFactory.create(hostActivity)
        .loadRoundedImage(icon, gameEntity.getIcon(),
            new ImageLoaderOptions.Builder().setCornerRadius(8f).setPlaceholder(R.color.gray).build());

    name.setText(gameEntity.getName());
    versionInfo.setText(gameEntity.getIntro());
    size.setText(String.format("%s版本  %sM", gameEntity.getVersion(), gameEntity.getSize()));

    // The click handler reads the entity back from this tag rather than from the field, so the tag
    // must be set before the listener is attached below.
    downloadButton.setTag(R.id.tag_item_data, gameEntity);
    updateDownloadButton(downloadButton, gameEntity.getLink());
    downloadButton.setOnDownloadClickListener(this);
  }

  /**
   * 更新下载按钮的状态
   */

  private void updateDownloadButton(McCircleProgressChineseGameButton downloadButton, String downloadUrl) {
    // The id depends only on the URL, so the same link always maps to the same task; this is how a
    // rebound view finds a download that is already running.
    int downloadId = DownloadIdUtils.generateIdFromUrl(downloadUrl);
    DownloadTaskItemHolder holder = new DownloadTaskItemHolder(downloadId, downloadButton);
    // The click handlers return early when this tag is missing, so a button becomes clickable for
    // downloads only after this method has run.
    downloadButton.setTag(R.id.tag_item_holder, holder);
    DownloadTaskHolders.addHolder(downloadId, holder);
    // Sync runs before the label is chosen, so the setDownloadText calls below are applied after
    // whatever the sync sets.
    DownloadTaskHolderSyncer.syncHolderState(holder, downloadListener);

    // With the app installed: no newer version gives "open"; a newer version with an empty link
    // gives a disabled "coming soon" with 12 text size; otherwise "update". Without it: completed
    // gives "install", an empty link gives "coming soon", and anything else gives "download".
    if (AppInstallChecker.isAppInstalled(getAppContext(), packageName)) {
      // if app installed,but version is old, show as to be updated.
      if (!AppInstallChecker.hasNewerVersion(packageName, gameEntity.getVersionCode())) {
        downloadButton.setDownloadText(ResourceUtils.getString(R.string.open),
            ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_open));
        return;
      }
      if (TextUtils.isEmpty(downloadUrl)) {
        downloadButton.setDownloadText(ResourceUtils.getString(R.string.coming_soon),
            ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_unclickable));
        downloadButton.setButtonTextSize(12);
        downloadButton.setEnable(false);
        return;
      }
      downloadButton.setDownloadText(ResourceUtils.getString(R.string.update),
          ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_update));
    } else {
      if (DownloadManager.getInstance().isCompleted(downloadId)) {
        downloadButton.setDownloadText(ResourceUtils.getString(R.string.install),
            ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
        return;
      }
      if (TextUtils.isEmpty(downloadUrl)) {
        downloadButton.setDownloadText(ResourceUtils.getString(R.string.coming_soon),
            ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_unclickable));
        downloadButton.setButtonTextSize(12);
        downloadButton.setEnable(false);
        return;
      }

      downloadButton.setDownloadText(ResourceUtils.getString(R.string.download),
          ResourceUtils.getDrawableCompat(R.drawable.btn_chinese_game_install));
    }
  }


  @Override
  public void onDownloadButtonClick(View view) {
    // The checks run in order: up-to-date install opens the app; missing holder tag or no network
    // stops; a completed file installs; a running or waiting task pauses; anything else starts a
    // download.
    if (AppInstallChecker.isAppInstalled(getAppContext(), packageName)
        && !AppInstallChecker.hasNewerVersion(packageName, gameEntity.getVersionCode())) {
      // if app installed, open app directly
      McpeLaunchUtil.launchPackage(getHostActivity(), packageName);
      AppEventTracker.trackNeteaseDownloadClick(getAppContext(), "打开");
      return;
    }
    if (view.getTag(R.id.tag_item_holder) == null) {
      return;
    }

    // The network check comes before the completed-download branch, so installing an already
    // downloaded file also needs a connection here.
    if (!NetworkUtils.isConnected(getAppContext())) {
      RxBus.getInstance().post(new ShowMessageEvent(ResourceUtils.getString(R.string.error_network_invalid)));
      return;
    }

    DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
    final GameBoxAdItemEntity clickedEntity = (GameBoxAdItemEntity) view.getTag(R.id.tag_item_data);
    final int downloadId = holder.downloadId;
    // Re-registers the holder under its id so progress callbacks reach this button even if another
    // view registered the same id since binding.
    DownloadTaskHolders.addHolder(downloadId, holder);
    if (DownloadManager.getInstance().isCompleted(downloadId)) {
      FileDownloaderModel downloadModel = DownloadManager.getInstance().getModel(downloadId);
      // The APK path comes from the manager's stored model for this id, not from the entity.
      File apkFile = new File(downloadModel.getPath());
      McpeLaunchUtil.installApk(getAppContext(), apkFile.getPath());
      AppEventTracker.trackNeteaseDownloadClick(getAppContext(), "安装");
      return;
    }

    if (DownloadManager.getInstance().isDownloading(downloadId) || DownloadManager.getInstance().isWaiting(downloadId)) {
      // if downloading or waiting, click to stop downloading.
      DownloadManager.getInstance().pause(downloadId);
      return;
    }

    // The listener is added after download() is called with the link, for the same id that was
    // derived from that link in updateDownloadButton.
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        DownloadManager.getInstance().download(clickedEntity.getLink());
        DownloadManager.getInstance().addListener(downloadId, downloadListener);
        AppEventTracker.trackNeteaseDownloadClick(getAppContext(), "下载");
      }
    };

    // On Wi-Fi the download starts at once; otherwise a dialog asks first, and only its positive
    // button runs the download before dismissing.
    if (NetworkUtils.isWifi(getAppContext())) {
      runnable.run();
    } else {
      final CommonDialog dialog = new CommonDialog(getHostActivity());
      dialog.setMessage(R.string.text_download_using_mobile_data)
          .setPositiveButton(R.string.download_continue, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              runnable.run();
              dialog.dismiss();
            }
          }).setNegativeButton(R.string.download_cancel, new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
      }).show();
    }
  }

  @Override
  public void onDownloadCancelButtonClick(View view) {
    // Uses the holder stored on the button, so the cancel applies to the same task id that the
    // download click used.
    if (view.getTag(R.id.tag_item_holder) == null) {
      return;
    }
    DownloadTaskItemHolder holder = (DownloadTaskItemHolder) view.getTag(R.id.tag_item_holder);
    // Sets the button's status to 1 before the manager cancels the task.
    holder.button.setStatus(1);
    DownloadManager.getInstance().cancel(holder.downloadId);
  }

  private Context getAppContext() {
    // The application context is used for toasts, install checks, network checks and tracking,
    // while the activity itself is kept for launching the app and showing the dialog.
    return hostActivity.getApplicationContext();
  }

  private Activity getHostActivity() {
    return hostActivity;
  }
}
