/*
 * Holds the picker's set-up, which GalleryFinal.init stores and the picker's activities read back
 * through the getters. Builder takes the context, image loader and theme as required constructor
 * arguments, and the function config, scroll listener and photo folder through optional chained
 * setters. build copies all of them into final fields. When no folder was set, the constructor
 * falls back to DCIM/GalleryFinal under the external storage directory.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The picker's set-up: the app's image loader, theme, default function config, scroll listener
 * and the folder that camera shots go to.
 */
public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final PauseOnScrollListener pauseOnScrollListener;
    private final File takePhotoFolder;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
        // The fallback is resolved when the config is built; e.g. with external storage at /sdcard
        // the folder becomes /sdcard/DCIM/GalleryFinal.
        takePhotoFolder = builder.takePhotoFolder != null ? builder.takePhotoFolder
                : new File(Environment.getExternalStorageDirectory(), "DCIM" + File.separator + "GalleryFinal");
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public PauseOnScrollListener getPauseOnScrollListener() {
        return pauseOnScrollListener;
    }

    public File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        /**
         * Optional and null when unset; GalleryFinal.init then stores null as the current function
         * config.
         */
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;
        private File takePhotoFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        public Builder setTakePhotoFolder(File takePhotoFolder) {
            this.takePhotoFolder = takePhotoFolder;
            return this;
        }

        /**
         * Each call makes a new CoreConfig from the builder's current values, so the builder can
         * be changed and built again.
         */
        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
