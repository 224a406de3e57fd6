/*
 * Carries a string-to-string map. setParams keeps the given map itself rather than a copy and
 * returns this for chaining.
 */
package com.sj4399.mcpetool.events;

import java.util.Map;

public class ParamsEvent {

    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public ParamsEvent setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }
}
