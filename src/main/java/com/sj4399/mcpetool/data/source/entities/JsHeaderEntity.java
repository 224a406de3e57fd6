/*
 * Wraps a hot script list as one display item. It has no Gson annotation, and the setter keeps the
 * given list without copying.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.List;

public class JsHeaderEntity implements DisplayItem {
    private List<JsNormalEntity> hotJsList;

    public List<JsNormalEntity> getHotJsList() {
        return hotJsList;
    }

    public void setHotJsList(List<JsNormalEntity> hotJsList) {
        this.hotJsList = hotJsList;
    }
}
