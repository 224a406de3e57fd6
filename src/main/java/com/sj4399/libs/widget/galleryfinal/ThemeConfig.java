/*
 * Holds the title bar colour, fixed at construction, plus two ready-made themes;
 * PhotoSelectActivity paints its title bar with it when a theme is set.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.graphics.Color;

import java.io.Serializable;

/**
 * Colours of the picker's title bar and check marks.
 */
public class ThemeConfig implements Serializable {

    public static final ThemeConfig DEFAULT = new ThemeConfig(Color.rgb(0x3F, 0x51, 0xB5));
    public static final ThemeConfig CYAN = new ThemeConfig(Color.rgb(0x01, 0x83, 0x8F));

    private final int titleBarBgColor;

    public ThemeConfig(int titleBarBgColor) {
        this.titleBarBgColor = titleBarBgColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }
}
