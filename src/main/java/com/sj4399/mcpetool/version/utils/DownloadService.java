/*
 * Downloads one version file at a time in an Android service. onStartCommand reads a VersionInfo
 * from the "data" extra and starts an xUtils GET that saves to its savePath and can resume. Each
 * callback writes progress and status to the version.db table and may broadcast UPDATE_PROGRESS.
 * onFinished clears the static busy flag and broadcasts DOWNLOAD_COMPLETED. A receiver registered
 * in onCreate cancels the running request when it gets ACTION_CANCEL_DOWNLOAD.
 */
package com.sj4399.mcpetool.version.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.version.bean.VersionInfo;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * mcpe版本下载服务
 */
public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getSimpleName();

    private Callback.Cancelable downloadCancelable;
    private CancelReceiver cancelReceiver;
    private DbManager dbManager;
    /**
     * This field is static so that isDownloading can be read without a service instance. It is
     * true from the start of a download until onFinished.
     */
    private static boolean hasDownloadTask = false;


    @Override
    public void onCreate() {
        super.onCreate();
        // The database handle is opened once per service instance and is shared by all of the
        // progress updates.
        dbManager = x.getDb(new DbManager.DaoConfig()
                .setDbDir(getDir("databases", Context.MODE_PRIVATE))
                .setDbName("version.db"));

        cancelReceiver = new CancelReceiver();
        IntentFilter intentFilter = new IntentFilter("com.sj4399.mcpetool.version.utils.ACTION_CANCEL_DOWNLOAD");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(cancelReceiver, intentFilter);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can be handed a null intent, which is skipped here.
        if (intent != null) {
            final VersionInfo versionInfo = (VersionInfo) intent.getSerializableExtra("data");
            Logger.debug(TAG, String.valueOf(versionInfo));
            // A start request that arrives while a download is running is dropped, not queued.
            if (versionInfo != null && !hasDownloadTask) {
                download(versionInfo);
                hasDownloadTask = true;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void download(final VersionInfo versionInfo) {
        RequestParams requestParams = new RequestParams(versionInfo.link);
        requestParams.setSaveFilePath(versionInfo.savePath);
        // With auto resume on, a partial file already at savePath is continued instead of being
        // restarted.
        requestParams.setAutoResume(true);
        downloadCancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            // startTime is set once, when the callback is created. So the one-second throttle
            // applies only to the first second: an update at 500 ms with 40% is not broadcast, but
            // every update after 1000 ms is.
            long startTime = SystemClock.elapsedRealtime();

            void notifyProgress(VersionInfo versionInfo) {
                try {
                    // Only the progress and status columns are written. If the write throws, it is
                    // logged and the broadcast is skipped.
                    dbManager.update(versionInfo, "progress", "status");
                    if (versionInfo.progress == VersionInfo.PROGRESS_MAX || SystemClock.elapsedRealtime() - startTime > 1000) {
                        // The broadcast carries no extras, so listeners must reread the table for
                        // fresh values.
                        Intent intent = new Intent("com.sj4399.mcpetool.version.utils.UPDATE_PROGRESS");
                        sendBroadcast(intent);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled download is stored as STATE_ERROR, the same state as a failure.
                versionInfo.status = VersionInfo.STATE_ERROR;
                notifyProgress(versionInfo);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.debug(TAG, String.format("onError(%s, %s)", ex, isOnCallback));
                versionInfo.status = VersionInfo.STATE_ERROR;
                notifyProgress(versionInfo);
                // Shows a short error toast alongside the stored error state.
                Toast.makeText(DownloadService.this, "\u4e0b\u8f7d\u5931\u8d25, \u8bf7\u91cd\u8bd5!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel, and frees the service for the next
                // start request.
                hasDownloadTask = false;
                Logger.debug(TAG, String.format("onFinished, hasDownloadTask=%s", hasDownloadTask));
                sendBroadcast(new Intent("com.sj4399.mcpetool.version.utils.DOWNLOAD_COMPLETED"));
            }


            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Long arithmetic keeps large byte counts from overflowing. For example, total
                // 2000 and current 500 give 100*500/2000 = 25. An unknown total (0 or less) keeps
                // the previous progress.
                int progress = total > 0 ? (int) (100L * current / total) : versionInfo.progress;
                Logger.debug(TAG, String.format("onLoading(%s, %s, %s), %d%%", total, current, isDownloading, progress));
                versionInfo.progress = progress;
                versionInfo.status = VersionInfo.STATE_DOWNLOADING;
                notifyProgress(versionInfo);
            }

            @Override
            public void onStarted() {
                Logger.debug(TAG, String.format("onStarted()"));
            }


            @Override
            public void onSuccess(File result) {
                Toast.makeText(DownloadService.this,
                        getText(R.string.version_download_completed), Toast.LENGTH_SHORT).show();
                // Progress is not forced to PROGRESS_MAX here, so whether this update is broadcast
                // depends on the last onLoading value and the elapsed time.
                versionInfo.status = VersionInfo.STATE_COMPLETE;
                notifyProgress(versionInfo);
            }

            @Override
            public void onWaiting() {
                Logger.debug(TAG, String.format("onWaiting()"));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelReceiver != null) {
            unregisterReceiver(cancelReceiver);
        }
    }

    private class CancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "com.sj4399.mcpetool.version.utils.ACTION_CANCEL_DOWNLOAD".equals(intent.getAction())) {
                // Cancel is requested only once. The callback then runs onCancelled and then
                // onFinished.
                if (downloadCancelable != null && !downloadCancelable.isCancelled()) {
                    downloadCancelable.cancel();
                }
            }
        }
    }

    /**
     * 是否正在下载可更新的mcpe版本
     */
    public static boolean isDownloading() {
        return hasDownloadTask;
    }

}
