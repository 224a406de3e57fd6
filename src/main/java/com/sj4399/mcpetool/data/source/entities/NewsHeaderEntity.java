/*
 * Plain holder for a header module, with an int type, a moduleName and a moduleType, typed as a
 * DisplayItem and carrying no Gson key annotations.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * 新闻頭部模塊
 */

public class NewsHeaderEntity extends BaseEntity implements DisplayItem {

    private int type;

    private String moduleName;

    private int moduleType;

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getType() {
        return type;
    }

    /**
     * Despite its name, this setter writes moduleType, which getModuleType then returns.
     */
    public void setBackground(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
