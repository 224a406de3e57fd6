package com.sj4399.mcpetool.app.widget.contactview;

import com.sj4399.mcpetool.data.source.entities.DisplayItem;

/**
 * A section header of the contact list: its index letter ("@" for starred friends).
 */
public class ContactTagEntity implements DisplayItem {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
