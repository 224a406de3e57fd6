/*
 * Mirrors selected entries of options.txt as a Gson-mapped bean. Field names and keys are kept in
 * snake_case, so the accessors carry the underscores too, as in getGame_skintype. The class
 * implements neither Serializable nor DisplayItem, so it is not written with Java serialization or
 * shown in a list.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The options of the game's options.txt that the skin code reads and writes; field names are the
 * option keys.
 */
public class OptionEntity {
    /**
     * The version parts are ints, so a missing key reads as 0, and a value that is not a number
     * makes Gson fail on the whole object.
     */
    @SerializedName("old_game_version_major")
    private int old_game_version_major;
    @SerializedName("old_game_version_minor")
    private int old_game_version_minor;
    /**
     * The skin fields are strings taken as they are, with no check on their format here.
     */
    @SerializedName("game_skintype")
    private String game_skintype;
    @SerializedName("game_skintypefull")
    private String game_skintypefull;
    @SerializedName("game_lastcustomskin")
    private String game_lastcustomskin;
    /**
     * game_lastcustomskin and game_lastcustomskinnew are separate keys, and each must be set on
     * its own.
     */
    @SerializedName("game_lastcustomskinnew")
    private String game_lastcustomskinnew;

    public int getOld_game_version_major() {
        return old_game_version_major;
    }

    public void setOld_game_version_major(int old_game_version_major) {
        this.old_game_version_major = old_game_version_major;
    }

    public int getOld_game_version_minor() {
        return old_game_version_minor;
    }

    public void setOld_game_version_minor(int old_game_version_minor) {
        this.old_game_version_minor = old_game_version_minor;
    }

    public String getGame_skintype() {
        return game_skintype;
    }

    public void setGame_skintype(String game_skintype) {
        this.game_skintype = game_skintype;
    }

    public String getGame_skintypefull() {
        return game_skintypefull;
    }

    public void setGame_skintypefull(String game_skintypefull) {
        this.game_skintypefull = game_skintypefull;
    }

    public String getGame_lastcustomskin() {
        return game_lastcustomskin;
    }

    public void setGame_lastcustomskin(String game_lastcustomskin) {
        this.game_lastcustomskin = game_lastcustomskin;
    }

    public String getGame_lastcustomskinnew() {
        return game_lastcustomskinnew;
    }

    public void setGame_lastcustomskinnew(String game_lastcustomskinnew) {
        this.game_lastcustomskinnew = game_lastcustomskinnew;
    }
}
