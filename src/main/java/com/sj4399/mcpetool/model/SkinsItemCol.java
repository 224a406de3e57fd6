/*
 * A collection skin record extending SkinsModel with type, author and a collect flag. The collect
 * flag is written through the Boolean overload of setAuthor.
 */
package com.sj4399.mcpetool.model;

/**
 * 我的收藏皮肤model
 */

public class SkinsItemCol extends SkinsModel {

    public static String KEY_TYPE = "type";
    public static String KEY_AUTHOR = "author";
    public static String KEY_CARD_ID = "card_id";
    public static String KEY_COLLECT_ID = "coll_id";

    private String type;
    private String author;
    private boolean collect;

    public SkinsItemCol() {

    }

    public SkinsItemCol(String id, String name, String img, String type,
                        String author) {
        super(id, name, img);
        this.type = type;
        this.author = author;

    }

    public String getAuthor() {
        return author;
    }

    public boolean getCollect() {
        return collect;
    }

    public String getType() {
        return type;
    }

    // 设置收藏状态
    public void setAuthor(Boolean collect) {
        // This assignment unboxes, so a null Boolean throws NullPointerException. A true or false
        // argument is boxed to reach this overload, and a bare null literal does not compile
        // because both setAuthor overloads match.
        this.collect = collect;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setType(String type) {
        this.type = type;
    }
}
