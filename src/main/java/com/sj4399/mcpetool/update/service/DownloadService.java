/*
 * Runs an update download as a started service. Each start command reads the URL, target path and
 * update record from the UpdateHelper singleton and queues one file download, whose outcome goes
 * to a DownloadCallback built with this service, the helper and the record. While the service
 * lives, a broadcast receiver posts the notification from the shared builder whenever the
 * show-notification action is sent. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.sj4399.mcpetool.update.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.update.helper.UpdateHelper;
import com.sj4399.mcpetool.update.bean.UpdateEntity;

public class DownloadService extends Service {
    static final String TAG = DownloadService.class.getName();

    NotificationManager notificationManager;
    /**
     * Created once in onCreate; the receiver posts whatever content it holds at that moment.
     */
    Notification.Builder notificationBuilder;
    private NotificationReceiver notificationReceiver;

    private class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (notificationManager != null && notificationBuilder != null) {
                // The fixed id 4399 means each post replaces the previous notification instead of
                // adding another.
                notificationManager.notify(4399, notificationBuilder.getNotification());
            }
        }
    }

    public void startDownload() {
        Log.d(TAG, "downloading........");

        // Downloads go through the same request queue that ImageHelper gives for image loading.
        FileDownloader downloader = new FileDownloader(ImageHelper.getRequestQueue(),1);
        UpdateHelper helper = UpdateHelper.getInstance(this);
        String url = helper.getUrl();
        String path = helper.getPath();
        UpdateEntity entity = helper.getUpdateEntity();

        // path is the destination file and url the source.
        downloader.add(path, url, new DownloadCallback(DownloadService.this, helper, entity));

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter("com.sj4399.mcpetool.update.service.SHOW_NOTIFICATION");
        // Paired with unregisterReceiver in onDestroy; the action string must match exactly.
        registerReceiver(notificationReceiver, intentFilter);

        notificationBuilder = new Notification.Builder(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(notificationReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command queues another download, even if one is already running.
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }
}
