/*
 * Maps the reply that gives the download location of an unlocked paid resource.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Download address of an unlocked paid resource.
 */
public class UnlockedDownloadUrlEntity implements Serializable {
    /**
     * The key filePath holds the download address, and it is null if the reply lacks it.
     */
    @SerializedName("filePath")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
