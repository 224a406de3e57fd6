/*
 * Plain holder for a numbered item with a title and a body text. Values go in through the setters
 * and come back out unchanged, with no checks or defaults.
 */
package com.sj4399.mcpetool.data.source.entities;

public class ContentItemEntity {

    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
