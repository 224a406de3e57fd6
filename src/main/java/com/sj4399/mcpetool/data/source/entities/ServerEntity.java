/*
 * Maps one server entry from JSON and can be placed in a display list. It has getters only, so
 * Gson fills it by reflection and other code can read but not change it.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A game server: where to join it (domain and port), its mode, contact, opening hours, game
 * version, player count, description and screenshots.
 */
public class ServerEntity implements DisplayItem {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("domain")
    private String domain;
    /**
     * The port is a String, so convert it to a number before opening a connection with the domain.
     */
    @SerializedName("port")
    private String port;
    @SerializedName("type")
    private String type;
    /**
     * Holds the contact under the key qq.
     */
    @SerializedName("qq")
    private String qq;
    /**
     * startTime and endTime are raw strings, not parsed into times.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("gameVersion")
    private String gameVersion;
    /**
     * A string count, so parse it before comparing with other servers.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("description")
    private String description;
    @SerializedName("printScreen")
    private List<String> printScreen;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public String getPort() {
        return port;
    }

    public String getType() {
        return type;
    }

    public String getQq() {
        return qq;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPrintScreen() {
        return printScreen;
    }
}
