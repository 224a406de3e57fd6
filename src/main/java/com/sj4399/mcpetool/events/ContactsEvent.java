/*
 * Holds a list of contacts. The getter returns the same list reference that was passed in, so
 * changes made through it show up in the sender's list.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;

import java.util.List;

public class ContactsEvent {
    private List<ContactItemEntity> contacts;

    public ContactsEvent(List<ContactItemEntity> contacts) {
        this.contacts = contacts;
    }

    public List<ContactItemEntity> getContacts() {
        return contacts;
    }
}
