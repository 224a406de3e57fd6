/*
 * Holds the contents of potion.json: the name of an icon sheet, the size of one cell on it, and
 * the list of effects. Each Effect pairs values read from the file with transient ones (icon,
 * description, chosen level, checked) that the rest of the program fills and changes through
 * setters. Because they are transient, those four are not part of the object's serialized form.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * potion.json in assets: the icon sheet (image, cell width and height) and the effects. An effect
 * has the game's effect id, a key into potion.properties (its description), its cell on the
 * sheet, whether it is positive and its highest level.
 */
public class PotionResources {
    private String image;
    private int width;
    private int height;
    private List<Effect> effects;

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public static class Effect {
        private int id;
        private String key;
        /**
         * x and y name the effect's cell on the sheet given by image, whose cells are width by
         * height.
         */
        private int x;
        private int y;
        private boolean hasicon;
        private boolean positive;
        private int maxLevel;
        /**
         * These hold run-time state, not values read from the file: image and description start
         * null, currLevel at 0 and check at false until their setters are called.
         */
        private transient Bitmap image;
        private transient String description;
        private transient int currLevel;
        private transient boolean check;

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public boolean isHasicon() {
            return hasicon;
        }

        public boolean isPositive() {
            return positive;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public Bitmap getImage() {
            return image;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCurrLevel() {
            return currLevel;
        }

        public void setCurrLevel(int currLevel) {
            this.currLevel = currLevel;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
