package com.sj4399.mcpetool.common;

import com.sj4399.mcpetool.app.util.skin.SkinCropper;

import java.io.File;

/**
 * The app's folders on external storage. Directory paths end with a separator, so a file name can
 * be appended directly (SPLASH_DIR + fileName).
 */
public final class AppDirectories {

    private AppDirectories() {
    }

    public static final class StoragePaths {

        /** The app's own folder, the one that also holds the skins folder. */
        public static final String baseDir = SkinCropper.SKINS_DIR.getParent() + File.separator;

        /** Downloaded splash images. */
        public static final String SPLASH_DIR = baseDir + "splash/";
        /** Pictures saved from moments. */
        public static final String PICTURES_DIR = baseDir + "pictures/";
        /** Files cleared by "clean cache" in the settings. */
        public static final String CACHE_DIR = baseDir + "cache/";
        /** Downloaded texture packs; records keep paths relative to it. */
        public static final String TEXTURE_DIR = baseDir + "textures/";
        /** Texture packs unpacked before they are applied. */
        public static final String textureTempDir = baseDir + "texture_temp/";
        /** Local skins. */
        public static final String skinsDir = SkinCropper.SKINS_DIR.getAbsolutePath() + File.separator;
        /** Local JS plugins. */
        public static final String jsDirectory = baseDir + "js/";

        /** Staging folders for uploads (submissions, moments); wiped before each pack. */
        public static final String rootDir = baseDir + "upload/";
        public static final String mapDir = rootDir + "map/";
        public static final String skinDir = rootDir + "skin/";
        public static final String jsDir = rootDir + "js/";
        public static final String textureDir = rootDir + "texture/";
        public static final String momentsDir = rootDir + "moments/";

        static {
            // Like SkinCropper, loading the class creates the folders that are written without a
            // mkdirs of their own.
            for (String dir : new String[]{SPLASH_DIR, PICTURES_DIR, CACHE_DIR, TEXTURE_DIR, textureTempDir, jsDirectory}) {
                new File(dir).mkdirs();
            }
        }

        private StoragePaths() {
        }
    }
}
