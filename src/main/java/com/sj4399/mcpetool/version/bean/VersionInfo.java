/*
 * Describes one downloadable version and the local state of its download, mapped to the
 * mcpe_version table through xUtils column annotations and to JSON through Gson annotations. The
 * id, label, title, size, description and link fields carry both mappings, while savePath,
 * progress and status are table columns only, and versionCode has neither. Being Serializable lets
 * a whole instance travel as an Intent extra, and Comparable orders instances by versionCode.
 */
package com.sj4399.mcpetool.version.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "mcpe_version")
public class VersionInfo implements Serializable, Comparable<VersionInfo> {

    @Column(isId = true, name = "id")
    @SerializedName(value = "id")
    @Expose
    public int id;

    @Column(name = "label")
    @SerializedName(value = "label")
    @Expose
    public String tag;

    @Column(name = "title")
    @SerializedName(value = "title")
    @Expose
    public String title;

    @Column(name = "size")
    @SerializedName(value = "size")
    @Expose
    public String size;

    @Column(name = "description")
    @SerializedName(value = "description")
    @Expose
    public String description;

    /**
     * The UNIQUE property allows at most one row per link, and the download service uses this
     * value as the request URL.
     */
    @Column(name = "link", property = "UNIQUE")
    @SerializedName(value = "link")
    @Expose
    public String link;

    @Column(name = "savePath")
    public String savePath;

    @Column(name = "progress")
    public int progress;

    /**
     * Each state constant is a distinct single bit (1, 2, 4, 8), and a new instance starts as
     * STATE_DEFAULT.
     */
    @Column(name = "status")
    public int status = STATE_DEFAULT;

    public int versionCode;

    /**
     * 默认状态
     */
    public static final int STATE_DEFAULT = 1;
    /**
     * 下载中
     */
    public static final int STATE_DOWNLOADING = 1 << 1;
    /**
     * 下载完成
     */
    public static final int STATE_COMPLETE = 1 << 2;
    /**
     * 下载失败
     */
    public static final int STATE_ERROR = 1 << 3;

    public static final int PROGRESS_MAX = 100;

    @Override
    public int compareTo(VersionInfo another) {
        // This sorts in descending order. For example, with this at 5 and another at 7 the result
        // is 2, so this sorts after another.
        return another.versionCode - this.versionCode;
    }

    public boolean savedFileExists() {
        // A null savePath gives false without touching the file system.
        return savePath == null? false : (new File(savePath)).exists();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VersionInfo{");
        sb.append("id=").append(id);
        sb.append(", title='").append(title).append('\'');
        sb.append(", size=").append(size);
        sb.append(", description='").append(description).append('\'');
        // The link is printed under the label "file", and versionCode and status are left out.
        sb.append(", file='").append(link).append('\'');
        sb.append(", tag='").append(tag).append('\'');
        sb.append(", savePath='").append(savePath).append('\'');
        sb.append(", progress='").append(progress).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
