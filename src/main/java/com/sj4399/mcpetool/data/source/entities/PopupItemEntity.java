/*
 * Describes one popup entry: title, link, icon, summary, a priority number, a visible flag, and an
 * optional nested style for its text. The outer class uses plain setters. The nested style's
 * setters return the style itself, so several can be chained in one expression. Nothing here is
 * parsed or checked, and values are returned exactly as set.
 */
package com.sj4399.mcpetool.data.source.entities;

public class PopupItemEntity {

    private String title;
    private int priority;
    private String link;
    private String icon;
    /**
     * Typed as CharSequence rather than String, so the summary can hold styled text as well as
     * plain text.
     */
    private CharSequence summary;
    /**
     * Stays null until a style is set, so readers must allow for a missing style.
     */
    private PopupStyle style;
    private boolean visible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public PopupStyle getStyle() {
        return style;
    }

    public void setStyle(PopupStyle style) {
        this.style = style;
    }

    /**
     * Text formatting values where unset numbers stay 0 and unset flags stay false. For example,
     * new PopupStyle().setBold(true).setSize(14) leaves color at 0 and lineSpacing at 0.
     */
    public static class PopupStyle {

        private boolean bold;
        private boolean italic;
        private int color;
        private boolean underline;
        private String fontName;
        private int size;
        private float lineSpacing;

        public boolean isBold() {
            return bold;
        }

        /**
         * Returns this so further setters can be chained on the same style.
         */
        public PopupStyle setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public boolean isItalic() {
            return italic;
        }

        public int getColor() {
            return color;
        }

        public boolean isUnderline() {
            return underline;
        }

        public PopupStyle setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public String getFontName() {
            return fontName;
        }

        public PopupStyle setFontName(String fontName) {
            this.fontName = fontName;
            return this;
        }

        public int getSize() {
            return size;
        }

        public PopupStyle setSize(int size) {
            this.size = size;
            return this;
        }

        public float getLineSpacing() {
            return lineSpacing;
        }

        public PopupStyle setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }
    }
}
