package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * State of an unlock order: true once it is paid.
 */
public class UnlockedResultEentity implements Serializable {
    @SerializedName("state")
    private boolean state;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
