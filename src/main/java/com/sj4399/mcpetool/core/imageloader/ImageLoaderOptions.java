/*
 * Holds the placeholder id, error id and corner radius for one load, copied from a Builder into
 * final fields so a built instance never changes.
 */
package com.sj4399.mcpetool.core.imageloader;

/**
 * 封装加载图片的参数信息
 */
public final class ImageLoaderOptions {

    private final int placeholderResId;
    private final int errorResId;
    private final float cornerRadius;

    private ImageLoaderOptions(Builder builder) {
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        cornerRadius = builder.cornerRadius;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public static class Builder {
        /**
         * Fields left unset stay zero, and the loaders read a zero id as no resource.
         */
        private int placeholderResId;
        private int errorResId;
        private float cornerRadius;

        public Builder setPlaceholder(int resId) {
            placeholderResId = resId;
            return this;
        }

        public Builder setError(int resId) {
            errorResId = resId;
            return this;
        }

        /**
         * 适用于loadRoundedImage
         */
        public Builder setCornerRadius(float radius) {
            // Read in dp by loadRoundedImage; the other loaders ignore it.
            cornerRadius = radius;
            return this;
        }

        public ImageLoaderOptions build() {
            // The builder can be reused, and each build copies its current values.
            return new ImageLoaderOptions(this);
        }
    }
}
