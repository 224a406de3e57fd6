package com.sj4399.mcpetool.app.widget.contactview;

import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * One friend in the contact list: name, user id, the pinyin of the name (for sorting), the index
 * tag ("A".."Z", "#", or "@" for starred), whether starred, and the choose state.
 */
public class ContactItemEntity implements DisplayItem {

    private String name;
    private String uid;
    private String pinyin;
    private String tag;
    private boolean marked;
    private boolean selected;
    private boolean chooseMode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChooseMode() {
        return chooseMode;
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }
}
