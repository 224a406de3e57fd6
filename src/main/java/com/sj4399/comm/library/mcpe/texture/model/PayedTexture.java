package com.sj4399.comm.library.mcpe.texture.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A paid resource pack in use: its configuration maps an original image name (path inside the
 * pack, without extension) to the name the pack stores it under.
 */
public class PayedTexture {
    private String name;
    private Map<String, String> config = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }
}
