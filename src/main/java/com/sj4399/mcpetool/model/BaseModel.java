package com.sj4399.mcpetool.model;

import java.io.Serializable;

/**
 * A resource of the old screens that can be downloaded: where it comes from and where it goes.
 */
public abstract class BaseModel implements Serializable {

    public abstract String getDownloadPath();

    public abstract String getDownloadUrl();
}
