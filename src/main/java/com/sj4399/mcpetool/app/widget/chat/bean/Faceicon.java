package com.sj4399.mcpetool.app.widget.chat.bean;

/**
 * A picture face of the chat tool box: its name and the path of its picture.
 */
public class Faceicon {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
