package com.sj4399.mcpetool.Util.js;

/**
 * Whether the old script manager lets the game run scripts at all.
 */
public class JSSwitch {
    private static final JSSwitch INSTANCE = new JSSwitch();
    private boolean enabled = true;

    public static JSSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
