package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.model.JSModel;

/**
 * Subscribers react to its type; the old script lists also read the script whose download state
 * changed, when the event carries one.
 */
public class RefreshEvent {
    public JSModel model;
}
