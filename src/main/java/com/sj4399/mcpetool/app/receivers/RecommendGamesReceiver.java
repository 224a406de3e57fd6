/*
 * Launches the package installer for a finished download, but only when the broadcast's download
 * id matches the id saved under downloadId in the rec_games_download_id preferences; other
 * downloads are ignored.
 */
package com.sj4399.mcpetool.app.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.LogUtils;

/**
 * Opens the installer for a recommended game once its download has finished.
 */
public class RecommendGamesReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This falls back to -1 while the stored id falls back to 0, so a broadcast without an id
        // never matches an empty preference store.
        long ID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences sharedPreferences = context.getSharedPreferences("rec_games_download_id", Context.MODE_PRIVATE);
        long refID = sharedPreferences.getLong("downloadId",0);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (refID == ID) {
            // Any exception from resolving the file or starting the installer is only logged, so
            // the receiver returns without crashing.
            try {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(downloadManager.getUriForDownloadedFile(refID), "application/vnd.android.package-archive");
                // This flag is needed because the activity is started from a receiver's context,
                // not from an Activity.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(installIntent);
            } catch (Exception e){
                LogUtils.error("GanmesRecommend", e.getMessage());
            }

        }
    }
}
