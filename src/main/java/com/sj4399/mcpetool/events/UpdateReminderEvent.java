package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.UpdateInfo;

/**
 * Posted when a downloaded update should be offered to the user: the update and its task id.
 */
public class UpdateReminderEvent {
    private UpdateInfo item;
    private int taskId;

    public UpdateReminderEvent setItem(UpdateInfo item, int taskId) {
        this.item = item;
        this.taskId = taskId;
        return this;
    }

    public UpdateInfo getItem() {
        return item;
    }

    public int getTaskId() {
        return taskId;
    }
}
