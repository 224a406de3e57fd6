/*
 * Persists a script entry in the afinal table "jsmsg", keyed by the id column, with title mapped
 * to the "title" column. Its fields match those of JSModel. setJSDBModel fills this object from a
 * JSModel one setter at a time, and JSModel.setJSModel copies the other way. The two static
 * where-clause prefixes are @Transient, so afinal does not treat them as columns.
 */
package com.sj4399.mcpetool.model;

import java.util.Arrays;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "jsmsg")
public class JSDBModel {

    /**
     * Prefixes for where clauses on the id and title columns; each ends in '=' for a value to be
     * appended.
     */
    @Transient
    public static String JS_DOWNLOAD_DB_WHERE_ID = "id=";
    @Transient
    public static String JS_DOWNLOAD_DB_WHERE_NAME = "title=";
    /**
     * As the key column, id identifies the row, so two saves with the same id refer to one row.
     */
    @Id(column = "id")
    private String id;//js id
    /**
     * setId keeps jsid equal to id, but setJsid alone changes only jsid.
     */
    private String jsid;//js id
    /**
     * title is mapped explicitly to the "title" column that the title where prefix names.
     */
    @Property(column = "title")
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
     * setState stores any int without checking; JSModel's DOWNLOAD_STATE_ constants name the
     * values 0 to 3.
     */
    private int state;//0：未下载 1：下载中 2：下载完成
    private boolean collected = true;//是否收藏商城有
    private String md5;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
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
     * Sets both id and jsid, so the two getters agree afterwards: setId("12") makes getId and
     * getJsid both return "12".
     */
    public void setId(String id) {
        this.jsid = id;
        this.id = id;
    }

    public String getJsid() {
        return jsid;
    }

    public void setJsid(String jsid) {
        this.jsid = jsid;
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

    @Override
    public String toString() {
        // Uses the JSModel label and lists the same fields; jsid, prints, state, collected and md5
        // are not printed.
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

    /**
     * Copies every field except printscreen from jsModel, which must not be null, and jsid follows
     * from setId. An array already set here is kept, so a reused object keeps its earlier
     * screenshot array. prints is copied, so the single string and the array can then differ.
     */
    public void setJSDBModel(JSModel jsModel) {
        setId(jsModel.getId());
        setPrints(jsModel.getPrints());
        setState(jsModel.getState());
        setTitle(jsModel.getTitle());
        setAuthor(jsModel.getAuthor());
        setCatetitle(jsModel.getCatetitle());
        setCollected(jsModel.isCollected());
        setDescription(jsModel.getDescription());
        setDownload(jsModel.getDownload());
        setFile(jsModel.getFile());
        setGameversion(jsModel.getGameversion());
        setIcon(jsModel.getIcon());
        setMd5(jsModel.getMd5());
        setModifytime(jsModel.getModifytime());
        setSize(jsModel.getSize());
    }
}
