/*
 * Holds one script's management state in the afinal table "jsmsg", keyed by jsname. It records
 * whether the script is in use, its id, an md5, and deletemode and selected flags. JSDBModel uses
 * the same table name, but its key column is id.
 */
package com.sj4399.mcpetool.model;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "jsmsg")
public class JSMngModel implements Serializable {
    /**
     * As the key column, jsname must be unique, so two entries with one name map to the same row.
     */
    @Id(column = "jsname")
    private String jsname;//js名字
    private boolean used;//js 是否被应用
    private String id;//js collid
    private boolean deletemode;//该item是否为可删除状态
    private boolean selected;//该item是否被选择
    private String md5;

    public JSMngModel() {
    }

    public JSMngModel(int id, String name, boolean flag) {
        this.jsname = name;
        this.used = flag;
    }

    public String getJsname() {
        return jsname;
    }

    public void setJsname(String jsname) {
        this.jsname = jsname;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isDeletemode() {
        return deletemode;
    }

    public void setDeletemode(boolean deletemode) {
        this.deletemode = deletemode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setId(String id) {
        this.id = id;
    }
}
