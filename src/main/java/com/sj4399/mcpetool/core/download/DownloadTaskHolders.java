/*
 * A static registry, shared across the whole process, that maps download ids to
 * DownloadTaskItemHolder instances. addHolder replaces any holder already stored under the same
 * id, getHolder returns null for an unknown id, and clearHolders removes every entry at once.
 */
package com.sj4399.mcpetool.core.download;

import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.core.download.task.DownloadTaskItemHolder;

import java.util.HashMap;

/**
 * Func:   管理下载Item的Holder
 */
public class DownloadTaskHolders {
    private static HashMap<Integer, DownloadTaskItemHolder> holders = new HashMap<Integer, DownloadTaskItemHolder>();

    public static void addHolder(int downId, DownloadTaskItemHolder itemHolder) {
        Logger.debug("DownloadTaskHolders", "onStart-downloadId=  add  " + downId);
        holders.put(downId, itemHolder);
        Logger.debug("DownloadTaskHolders", "onStart-downloadId=  relog  " + holders.size());
    }

    public static DownloadTaskItemHolder getHolder(int downId) {
        Logger.debug("DownloadTaskHolders", "onStart-downloadId=  get   " + downId + "   size:  " + holders.size());
        return holders.get(downId);
    }

    public static void clearHolders() {
        Logger.debug("DownloadTaskHolders", "clear holder");
        holders.clear();
    }
}
