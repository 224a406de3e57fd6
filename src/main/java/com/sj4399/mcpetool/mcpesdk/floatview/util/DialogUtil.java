/*
 * Shows the confirm dialog for restoring a world backup. It returns early when there is no
 * activity or no backup file on disk. On confirm, the restore is handed to BackgroundUnzipService
 * through an intent, and the activity is closed.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.Constants;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.BackupMap;
import com.sj4399.mcpetool.mcpesdk.floatview.service.BackgroundUnzipService;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.io.File;

/**
 * 浮窗对话框.
 */
public class DialogUtil {

    /**
     * Asks before restoring: the game closes, BackgroundUnzipService replaces the world folder
     * with the backup and restarts the game. The backup's entries start with the world folder's
     * name (BackupMapDao), so it unzips into the worlds folder.
     */
    public static void showRestoreBackupDialog(final Activity activity, final BackupMap backupMap) {
        // A null activity returns without any message, since a toast needs a context.
        if (activity == null) {
            return;
        }
        if (backupMap == null || backupMap.zipPathName == null || !new File(backupMap.zipPathName).exists()) {
            Toast.makeText(activity, "没有可以还原的备份", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("还原备份")
                .setMessage("还原会覆盖当前地图并重新启动游戏，确定还原“" + backupMap.name + "”吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("还原", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The folder to delete is the current world's, and the unzip target is the
                        // maps root, so the archive's leading folder name recreates the world
                        // there.
                        String worldPath = BackupMapDao.MAP_ROOT + ScriptManager.worldDir;
                        Intent intent = new Intent(activity, BackgroundUnzipService.class)
                                .setAction(Constants.ACTION_START_UNZIPPING)
                                .putExtra(Constants.KEY_REMOVE_DIR, worldPath)
                                .putExtra(Constants.KEY_ZIP_PATHNAME, backupMap.zipPathName)
                                .putExtra(Constants.KEY_UNZIP_DIR, BackupMapDao.MAP_ROOT);
                        activity.startService(intent);
                        // The activity ends here; deleting, unzipping and restarting are left to
                        // the service.
                        activity.finish();
                    }
                })
                .show();
    }
}
