/*
 * Reacts to DownloadManager broadcasts: when a finished download's id matches
 * AppConfig.gameDownloadId, it queries that download, builds an ACTION_VIEW intent for the file's
 * content Uri typed as an Android package archive, and starts it so the installer opens. For every
 * completed download, matching or not, it then shows the game_downloaded toast and clears
 * AppConfig.isDownloadingGame, the static state it shares through AppConfig.
 */
package com.sj4399.mcpetool.Util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.sj4399.mcpetool.R;

public class CompleteReceiver extends BroadcastReceiver {
    /**
     * Reassigned from the given context on every onReceive.
     */
    private DownloadManager downloadManager = null;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("downloadinggame",intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)+"");
        String action = intent.getAction();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
         // -1 is the fallback when the broadcast carries no id.
         long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
         if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
             //如果是游戏安装包的下载，则自动安装
             if(AppConfig.gameDownloadId ==downloadId){
                 DownloadManager.Query query = new DownloadManager.Query();
                 query.setFilterById(downloadId);
                 Cursor c = downloadManager.query(query);
                 // If the query finds no row, no installer is started.
                 if (c.moveToFirst()) {
                     int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                     // 下载的文件到本地的目录
                     int columnReason= c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                     String downloadFilePath = c.getString(columnIndex);
                     String downloadTo = c.getString(columnReason);
                     Intent install = new Intent(Intent.ACTION_VIEW);
                     Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);

                     install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                     // NEW_TASK is needed because startActivity is called on a receiver's Context,
                     // not on an Activity.
                     install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     context.startActivity(install);
                 }
                 // Closed whether or not a row was found.
                 c.close();
             }
             Toast.makeText(context,context.getString(R.string.game_downloaded), Toast.LENGTH_LONG).show();
             AppConfig.isDownloadingGame = false;
        }
    }
}
