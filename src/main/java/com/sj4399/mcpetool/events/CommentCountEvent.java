package com.sj4399.mcpetool.events;

/**
 * Carries the comment count of one resource (or article), so its screen shows the number.
 */
public class CommentCountEvent {
    private int count;
    private String resourceId;

    public CommentCountEvent init(int count, String resourceId) {
        this.count = count;
        this.resourceId = resourceId;
        return this;
    }

    public int getCount() {
        return count;
    }

    public String getResourceId() {
        return resourceId;
    }
}
