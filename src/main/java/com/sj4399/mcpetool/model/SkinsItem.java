package com.sj4399.mcpetool.model;

/**
 * 我的收藏皮肤model
 */

public class SkinsItem extends SkinsModel {

    /**
     * Key names; static but not final.
     */
    public static String KEY_TYPE = "type";
    public static String KEY_AUTHOR = "author";
    public static String KEY_CARD_ID = "card_id";
    public static String KEY_COLLECT_ID = "coll_id";

    private String type;
    private String author;
    /**
     * Public field, false unless assigned; no constructor sets it.
     */
    public boolean collected;

    public SkinsItem() {

    }

    public SkinsItem(String id, String name, String img, String type,
                     String author) {
        super(id, name, img);
        this.type = type;
        this.author = author;

    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setType(String type) {
        this.type = type;
    }

}
