/*
 * Holds on/off switches for the tool's game features, all on by default; callers turn features off
 * through chained setters that return this. createCleared starts from the opposite state,
 * everything off, so callers can then enable only what a given game version supports.
 */
package com.sj4399.mcpetool.mcpe.paths;

import java.lang.reflect.Field;

public class FeatureFlags {
    private boolean mapEnabled = true;
    private boolean skinEnabled = true;
    private boolean textureEnabled = true;
    private boolean jsEnabled = true;
    private boolean resourcePackEnabled = true;
    private boolean skinPackEnabled = true;
    private boolean importWorldEnabled = true;
    private boolean importResourcePackEnabled = true;
    private boolean premiumSkinEnabled = true;
    private boolean worldRecordEnabled = true;
    private boolean skinRecordEnabled = true;
    private boolean resourcePackRecordEnabled = true;
    private boolean userSkinEnabled = true;

    /**
     * Creates an instance with every boolean flag switched off.
     */
    public static FeatureFlags createCleared() {
        FeatureFlags flags = new FeatureFlags();
        // getDeclaredFields covers only this class's own fields, so flags added in a subclass
        // would not be cleared.
        Field[] declaredFields = FeatureFlags.class.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            try {
                // Only primitive boolean fields are touched; a Boolean wrapper or other field type
                // keeps its initial value.
                if (field.getType() == Boolean.TYPE) {
                    field.setBoolean(flags, false);
                }
            } catch (IllegalAccessException e) {
                // An access failure just prints the trace and leaves that flag at true, so the
                // result can be partly cleared.
                e.printStackTrace();
            }
        }
        return flags;
    }

    public boolean isMapEnabled() {
        return mapEnabled;
    }

    public boolean isSkinEnabled() {
        return skinEnabled;
    }

    /**
     * Setters return this so calls chain, e.g.
     * createCleared().setSkinEnabled(true).setJsEnabled(true) enables exactly two features.
     */
    public FeatureFlags setSkinEnabled(boolean value) {
        this.skinEnabled = value;
        return this;
    }

    public boolean isTextureEnabled() {
        return textureEnabled;
    }

    public FeatureFlags setTextureEnabled(boolean textureEnabled) {
        this.textureEnabled = textureEnabled;
        return this;
    }

    public boolean isJsEnabled() {
        return jsEnabled;
    }

    public FeatureFlags setJsEnabled(boolean value) {
        this.jsEnabled = value;
        return this;
    }

    public boolean isImportResourcePackEnabled() {
        return importResourcePackEnabled;
    }

    public FeatureFlags setImportResourcePackEnabled(boolean importResourcePackEnabled) {
        this.importResourcePackEnabled = importResourcePackEnabled;
        return this;
    }

    public boolean isPremiumSkinEnabled() {
        return premiumSkinEnabled;
    }

    public FeatureFlags setPremiumSkinEnabled(boolean premiumSkinEnabled) {
        this.premiumSkinEnabled = premiumSkinEnabled;
        return this;
    }

    public boolean isWorldRecordEnabled() {
        return worldRecordEnabled;
    }

    public FeatureFlags setWorldRecordEnabled(boolean worldRecordEnabled) {
        this.worldRecordEnabled = worldRecordEnabled;
        return this;
    }

    public boolean isSkinRecordEnabled() {
        return skinRecordEnabled;
    }

    public FeatureFlags setSkinRecordEnabled(boolean skinRecordEnabled) {
        this.skinRecordEnabled = skinRecordEnabled;
        return this;
    }

    public boolean isResourcePackRecordEnabled() {
        return resourcePackRecordEnabled;
    }

    public FeatureFlags setResourcePackRecordEnabled(boolean resourcePackRecordEnabled) {
        this.resourcePackRecordEnabled = resourcePackRecordEnabled;
        return this;
    }

    public FeatureFlags setUserSkinEnabled(boolean userSkinEnabled) {
        this.userSkinEnabled = userSkinEnabled;
        return this;
    }
}
