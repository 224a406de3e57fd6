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
 * the ids waiting or downloading and the running downloads by id.
 */
public class DownloadManager2 {
    public static List<WorldListItem> localWorlds = new ArrayList<>();

    public static List<JSMngModel> jsMngList = new ArrayList<>();

    public static List<String> downloadingIds = new ArrayList<>();

    public static Map<String, FileDownloader.DownloadController> downloadingTasks = new HashMap<>();
}
