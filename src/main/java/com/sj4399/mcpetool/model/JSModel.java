/*
 * Describes a downloadable script stored in the afinal table "jscollect" with id as the key. It
 * gives BaseModel its download URL, which is the file field, and a local path built from title and
 * md5. setJSModel copies a JSDBModel into it. The @Transient constants name the download states
 * and two string keys without being mapped as columns.
 */
package com.sj4399.mcpetool.model;

import com.sj4399.mcpetool.Util.AppConfig;

import java.util.Arrays;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "jscollect")
public class JSModel extends BaseModel {

    @Transient
    public static final String DOWNLOADINGFILE = "downloadjsid";
    /**
     * Named values for state: 0 not downloaded, 1 downloading, 2 downloaded and 3 paused, the last
     * not listed in the field's own note.
     */
    @Transient
    public static final int DOWNLOAD_STATE_NO_DOWN = 0;
    @Transient
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    @Transient
    public static final int DOWNLOAD_STATE_DOWNLOADED = 2;
    @Transient
    public static final int DOWNLOAD_STATE_PAUSE = 3;
    @Transient
    public static final String BUNDLE_JS_ITEM = "jsitem";
    /**
     * id is the primary key column of jscollect, so saving two objects with one id targets one
     * row.
     */
    @Id(column = "id")
    private String id;//js id
    /**
     * jsid mirrors id whenever setId is used; the long constructor sets only id.
     */
    private String jsid;//js id
    private String title;//js 标题
    private String download;//下载次数
    private String modifytime;//js 更新时间
    private String author;//作者名称
    private String size;//js尺寸
    private String file;//js下载地址
    private String icon;//js 图标链接
    private String description;//  描述
    private String prints;//js截图
    private String gameversion;//游戏版本
    private String catetitle;// js 类型
    private String[] printscreen;//截图数组
    /**
     * state starts at 0, DOWNLOAD_STATE_NO_DOWN, and setState stores any int without checking.
     */
    private int state;//0：未下载 1：下载中 2：下载完成
    /**
     * collected starts true on every new object, including ones made by the long constructor.
     */
    private boolean collected = true;//是否收藏商城有
    private String md5;

    public JSModel() {
    }

    /**
     * Leaves jsid, prints, md5 and state unset. For example, new JSModel("7", ...) gives getId "7"
     * but getJsid null, state 0, and a download path ending in "_null.js".
     */
    public JSModel(String id, String title, String download, String modifytime, String author, String size, String file, String icon, String description, String gameversion, String catetitle, String[] printscreen) {
        this.id = id;
        this.title = title;
        this.download = download;
        this.modifytime = modifytime;
        this.author = author;
        this.size = size;
        this.file = file;
        this.icon = icon;
        this.description = description;
        this.gameversion = gameversion;
        this.catetitle = catetitle;
        this.printscreen = printscreen;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCatetitle() {
        return catetitle;
    }

    public void setCatetitle(String catetitle) {
        this.catetitle = catetitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    @Override
    public String getDownloadPath() {
        // Title "a" with md5 "b" gives AppConfig.JS_DIR + "a_b.js". A null md5 yields "a_null.js",
        // and path separators in the title are replaced with "_" in the file name.
        return AppConfig.JS_DIR + String.valueOf(title).replace('/', '_').replace('\\', '_') + "_" + md5 + ".js";
    }

    /**
     * The URL to fetch is the file field itself, so a null file gives a null URL.
     */
    @Override
    public String getDownloadUrl() {
        return file;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getGameversion() {
        return gameversion;
    }

    public void setGameversion(String gameversion) {
        this.gameversion = gameversion;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Keeps jsid in step with id; setId("7") makes both getters return "7".
     */
    public void setId(String id) {
        this.jsid = id;
        this.id = id;
    }

    /**
     * Copies every field of jsdbModel except printscreen, and jsid comes from setId. An array
     * already set here is kept, and jsdbModel must not be null.
     */
    public void setJSModel(JSDBModel jsdbModel) {
        setId(jsdbModel.getId());
        setPrints(jsdbModel.getPrints());
        setState(jsdbModel.getState());
        setTitle(jsdbModel.getTitle());
        setAuthor(jsdbModel.getAuthor());
        setCatetitle(jsdbModel.getCatetitle());
        setCollected(jsdbModel.isCollected());
        setDescription(jsdbModel.getDescription());
        setDownload(jsdbModel.getDownload());
        setFile(jsdbModel.getFile());
        setGameversion(jsdbModel.getGameversion());
        setIcon(jsdbModel.getIcon());
        setMd5(jsdbModel.getMd5());
        setModifytime(jsdbModel.getModifytime());
        setSize(jsdbModel.getSize());
    }

    public String getJsid() {
        return jsid;
    }

    public void setJsid(String jsid) {
        this.jsid = jsid;
    }

    /**
     * md5 feeds getDownloadPath, so changing it after a download points the path at a different
     * file name.
     */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getPrints() {
        return prints;
    }

    public void setPrints(String prints) {
        this.prints = prints;
    }

    public String[] getPrintscreen() {
        return printscreen;
    }

    public void setPrintscreen(String[] printscreen) {
        this.printscreen = printscreen;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Prints the main fields but not jsid, prints, state, collected or md5.
     */
    @Override
    public String toString() {
        return "JSModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", download='" + download + '\'' +
                ", modifytime='" + modifytime + '\'' +
                ", author='" + author + '\'' +
                ", size='" + size + '\'' +
                ", file='" + file + '\'' +
                ", icon='" + icon + '\'' +
                ", description='" + description + '\'' +
                ", gameversion='" + gameversion + '\'' +
                ", catetitle='" + catetitle + '\'' +
                ", printscreen=" + Arrays.toString(printscreen) +
                '}';
    }
}
