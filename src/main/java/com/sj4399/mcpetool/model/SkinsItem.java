/*
 * A skin record extending SkinsModel with type, author, description, modify time, usage amount, a
 * collected flag and a double-layer flag. The constructor passes id, name and img up to
 * SkinsModel.
 */
package com.sj4399.mcpetool.model;

/**
 * 我的收藏皮肤model
 */

public class SkinsItem extends SkinsModel {

    /**
     * Public, non-final key names, including card and collection id keys that have no matching
     * field in this class.
     */
    public static String KEY_TYPE = "type";
    public static String KEY_AUTHOR = "author";
    public static String KEY_CARD_ID = "card_id";
    public static String KEY_COLLECT_ID = "coll_id";

    private String type;
    private String author;
    /**
     * collected is public, so it can be set directly or through setCollect; both reach the same
     * field.
     */
    public boolean collected;
    private String description;
    private String modify_time;
    private String usage_amount;
    private boolean doubleDeck;

    public SkinsItem() {

    }

    /**
     * Description, modify time and usage amount stay null, and both flags stay false, until set.
     */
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

    public boolean isCollect() {
        return collected;
    }

    public void setCollect(boolean collected) {
        this.collected = collected;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    /**
     * The usage amount is kept as a string, not a number.
     */
    public String getUsage_amount() {
        return usage_amount;
    }

    public void setUsage_amount(String usage_amount) {
        this.usage_amount = usage_amount;
    }

    /**
     * A skin with a second layer over its first (the newer 64x64 form).
     */
    public boolean getDoubleDeck() {
        return doubleDeck;
    }

    public void setDoubleDeck(boolean doubleDeck) {
        this.doubleDeck = doubleDeck;
    }

}
