package com.sj4399.mcpetool.Util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.mcpetool.Util.database.MapItem;

import java.io.File;
import java.io.IOException;

/**
 * The old screens' game helpers: start the game, download its installer, unpack a downloaded map.
 */
public class Util {
    public static final String GAME_PACKAGE = "com.mojang.minecraftpe";
    public static final String GAME_APK_URL = "http://d.example/mcpe/mcpe.apk";

    /**
     * Starts the installed game, or offers to download it when it is missing.
     */
    public static void startGame(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(GAME_PACKAGE);
        if (intent == null) {
            DialogUtil.dialogNoGame(context);
            return;
        }
        context.startActivity(intent);
        context.getSharedPreferences("mcpetoolsetting", Context.MODE_PRIVATE).edit().putBoolean("running", true).apply();
    }

    /**
     * Downloads the game's installer to Setting.MCPEToolTmp/mcpe.apk with the system's download
     * manager; CompleteReceiver installs it when it is done.
     */
    public static void DownLoadingGame(Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(GAME_APK_URL));
        request.setDestinationUri(Uri.fromFile(new File(Setting.MCPEToolTmp, "mcpe.apk")));
        long id = manager.enqueue(request);
        Setting.gameDownloading = true;
        Setting.gameDownloadingid = id;
        AppConfig.gameDownloadId = id;
        AppConfig.isDownloadingGame = true;
    }

    /**
     * Unpacks the map downloaded from src (saved under 4399MCPE/map/ by its file name) into the
     * game's worlds folder.
     */
    public static void downloadUnZip(String src, String name) throws IOException {
        File zip = new File(AppConfig.downloadPath, src.substring(src.lastIndexOf('/') + 1));
        ZipTool.unzipFile(zip, new File(Setting.MCPEDir));
    }

    /**
     * Makes the placeholder row that the map lists show before their data arrives.
     */
    public static void initmapItemTmp(MapItem item) {
        item.setName("");
        item.setAuthor("");
        item.setDownloads("0");
        item.setTime("");
        item.setSize("");
        item.setImg("");
        item.setSrc("");
    }
}
