/*
 * A process-wide holder for the update the last check found. getUrl reads the download address
 * from it, getPath gives the fixed file the apk is saved to and installed from, and a flag records
 * whether this run has checked already.
 */
package com.sj4399.mcpetool.update.helper;

import android.content.Context;

import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.update.bean.UpdateEntity;

/**
 * The app update found by the last check: what to download, where to, and whether this run has
 * checked already.
 */
public class UpdateHelper {
    private static UpdateHelper sInstance;
    private UpdateEntity updateEntity;
    private boolean updateChecked;

    /**
     * Only getInstance creates it; the context it takes is not used.
     */
    private UpdateHelper() {
    }

    public static synchronized UpdateHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpdateHelper();
        }
        return sInstance;
    }

    public UpdateEntity getUpdateEntity() {
        return updateEntity;
    }

    public void setUpdateEntity(UpdateEntity updateEntity) {
        this.updateEntity = updateEntity;
    }

    public String getUrl() {
        // Null until setUpdateEntity has been given an update.
        return updateEntity == null ? null : updateEntity.downloadUrl;
    }

    public String getPath() {
        // DownloadCallback installs from this same path, so the download must be written here.
        return AppConfig.APP_DIR + "update/mcpetool.apk";
    }

    public boolean isUpdateChecked() {
        return updateChecked;
    }

    /**
     * The flag lives only in memory, so each new process starts unchecked.
     */
    public void setUpdateFlag(boolean updateChecked) {
        this.updateChecked = updateChecked;
    }
}
