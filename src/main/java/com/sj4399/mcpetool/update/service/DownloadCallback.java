/*
 * Netroid listener for the update download. Each progress report redraws DownloadService's
 * notification with a percent. Success removes the notification, opens the installer on
 * UpdateHelper's path and stops the service. An error only removes the notification and stops the
 * service.
 */
package com.sj4399.mcpetool.update.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.update.bean.UpdateEntity;
import com.sj4399.mcpetool.update.helper.UpdateHelper;
import com.sj4399.mcpetool.update.installer.ApkInstaller;

/**
 * Follows the update's download: shows its progress in DownloadService's notification, installs
 * the apk when it is done and then stops the service.
 */
public class DownloadCallback extends Listener<Void> {
    private final DownloadService service;
    private final UpdateHelper helper;
    private final UpdateEntity entity;

    public DownloadCallback(DownloadService service, UpdateHelper helper, UpdateEntity entity) {
        this.service = service;
        this.helper = helper;
        this.entity = entity;
    }

    @Override
    public void onProgressChange(long fileSize, long downloadedSize) {
        // Computed in long before the cast, so large files don't overflow: 5,000,000 of 20,000,000
        // bytes gives 25. An unknown size of 0 shows 0 instead of dividing by zero.
        int percent = fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0;
        service.notificationBuilder.setContentTitle(entity.versionName).setProgress(100, percent, false)
                .setSmallIcon(android.R.drawable.stat_sys_download);
        // Each update reuses id 4399, replacing the same notification, which onSuccess and onError
        // cancel by that id.
        service.notificationManager.notify(4399, service.notificationBuilder.getNotification());
    }

    @Override
    public void onSuccess(Void response) {
        service.notificationManager.cancel(4399);
        // The download is expected at helper.getPath(), where the installer looks for the apk.
        ApkInstaller.install(service, helper.getPath());
        service.stopSelf();
    }

    @Override
    public void onError(NetroidError error) {
        service.notificationManager.cancel(4399);
        service.stopSelf();
    }
}
