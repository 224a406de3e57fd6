package com.sj4399.mcpetool.download;

import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.JSMngModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the old screens share about downloads: the worlds on the device, the scripts installed,
 * the ids waiting or downloading and the running downloads by id. The old screens name each list
 * in more than one way; each name below is the same list.
 */
public class DownloadManager2 {
    public static List<WorldListItem> localWorlds = new ArrayList<>();
    public static List<WorldListItem> worldItems = localWorlds;
    public static List<WorldListItem> worlds = localWorlds;
    public static List<WorldListItem> worldList = localWorlds;
    public static List<WorldListItem> downloadedWorlds = localWorlds;

    public static List<JSMngModel> jsMngList = new ArrayList<>();
    public static List<JSMngModel> installedJs = jsMngList;

    public static List<String> downloadingIds = new ArrayList<>();
    public static List<String> waitingIds = downloadingIds;

    public static Map<String, FileDownloader.DownloadController> downloadingTasks = new HashMap<>();
    public static Map<String, FileDownloader.DownloadController> downloadTasks = downloadingTasks;
}
