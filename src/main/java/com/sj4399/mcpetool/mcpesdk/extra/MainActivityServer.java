/*
 * Gives the game activity a set of behaviours that subclasses can swap out: atlas setup, activity
 * results, key input, native library loading, and reading assets, files and images. Asset lookups
 * pass through layers in order: textureOverrides in list order, then the selected texture pack,
 * then the APK assets with a fallback opener, and for byte reads finally the raw filesystem path.
 * getFileDataBytes returns whole files as bytes, while getImageData returns decoded pixels
 * prefixed by width and height. Each subclass overrides single hooks and shares the mainActivity
 * reference.
 */
package com.sj4399.mcpetool.mcpesdk.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.TexturePack;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.Utils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ZipTexturePack;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture.AtlasProvider;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture.PNGImageLoader;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture.TGAImageLoader;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture.TexturePackLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MainActivityServer {
    /**
     * Activity whose fields (texture overrides, pick-image callback, texture pack) these methods
     * read and change; set by the constructor.
     */
    protected MainActivity mainActivity;

    public MainActivityServer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Outside safe mode, builds terrain and item atlas providers, initialises both against the
     * activity, and inserts them at indexes 0 and 1 of textureOverrides, ahead of any entries
     * already there, so getInputStreamForAsset consults them first. Their meta objects are then
     * published to ScriptManager; in safe mode nothing is added.
     */
    public void initAtlasMeta() throws Exception {
        AtlasProvider terrain;
        AtlasProvider item;

        if (!Utils.isSafeMode()) {
            terrain = new AtlasProvider("images/terrain.meta", "images/terrain-atlas.tga", "images/terrain-atlas/", new TGAImageLoader(), 1, 4);
            item = new AtlasProvider("images/items.meta", "images/items-opaque.png", "images/items-opaque/", new PNGImageLoader(), 2, 0);

            terrain.initAtlas(mainActivity);
            item.initAtlas(mainActivity);
            mainActivity.textureOverrides.add(0, terrain);
            mainActivity.textureOverrides.add(1, item);

            ScriptManager.terrainMeta = terrain.metaObj;
            ScriptManager.itemsMeta = item.metaObj;
        }

    }

    /**
     * No-op here; MainActivityServer_0154 forwards back presses to the activity's native handler.
     */
    public void nativeBackPressed() {

    }

    /**
     * Dispatches on requestCode: 1234 only sets inputStatus to 1; 415 copies the picked content
     * URI to a temp file and passes its absolute path to native code through
     * pickImageCallbackAddress, or reports a cancel; 5 or 10 with RESULT_OK finishes the activity
     * and force-restarts it. Other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            mainActivity.inputStatus = 1;
        } else if (requestCode == 415) {
            if (resultCode == Activity.RESULT_OK) {
                mainActivity.pickImageResult = data;
                Uri uri = data.getData();
                File file = mainActivity.copyContentStoreToTempFile(uri);
                MainActivity.nativeOnPickImageSuccess(mainActivity.pickImageCallbackAddress, file.getAbsolutePath());
            } else {
                MainActivity.nativeOnPickImageCanceled(mainActivity.pickImageCallbackAddress);
            }
        } else if ((requestCode == 5 || requestCode == 10) && resultCode == Activity.RESULT_OK) {
            mainActivity.finish();
            Utils.forceRestart(mainActivity);
        }
    }

    /**
     * Only ACTION_MULTIPLE events with KEYCODE_UNKNOWN, which carry a whole character string, are
     * consumed by typing the string into native code; if the native method is not linked, the
     * UnsatisfiedLinkError is caught and false leaves the event unhandled.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
            try {
                mainActivity.nativeTypeCharacter(event.getCharacters());
                return true;
            } catch (java.lang.UnsatisfiedLinkError e) {
                return false;
            }
        }

        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * The two support libraries in the app's native library directory are loaded before the main
     * library at MC_NATIVE_LIBRARY_LOCATION; System.load throws UnsatisfiedLinkError if a file
     * cannot be loaded.
     */
    public void loadMcpeLibrary() {
        System.load(mainActivity.mcAppInfo.nativeLibraryDir + "/libgnustl_shared.so");
        System.load(mainActivity.mcAppInfo.nativeLibraryDir + "/libfmod.so");

        System.load(MainActivity.MC_NATIVE_LIBRARY_LOCATION);
    }

    /**
     * Reads through the override and asset chain first; for a .meta file whose UTF-8 text contains
     * neither "portal" nor "rabbit_foot", it reads again with local APK assets first. Example: a
     * terrain.meta lacking both words is replaced by the APK copy, while one mentioning "portal"
     * is kept.
     */
    public byte[] getFileDataBytes(String path) {
        byte[] data = this.getFileDataBytes(path, false);
        if (path.endsWith(".meta") && data != null) {
            String s = new String(data, Charset.forName("UTF-8"));
            if (!s.contains("portal") && !s.contains("rabbit_foot")) {
                data = this.getFileDataBytes(path, true);
            }
        }
        return data;
    }

    /**
     * With localFirst, the APK assets (with fallback) are tried first, then the override and pack
     * chain, then path as a plain file, where a missing file is only logged. The stream is drained
     * in 1 KB chunks, and a read IOException ends the loop but keeps the bytes gathered so far. An
     * empty path, or no source opening, gives null.
     */
    public byte[] getFileDataBytes(String path, boolean localFirst) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream inputStream = null;
        if (localFirst) {
            try {
                inputStream = this.getLocalInputStreamForAsset(path);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        }
        if (inputStream == null) {
            inputStream = this.getInputStreamForAsset(path);
        }
        if (null == inputStream) {
            File file = new File(path);
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        byte[] bytesData;
        if ((inputStream != null) && ("McpeLauncher/Main".hashCode() == -699184515)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i = 0;
            try {
                i = inputStream.read(buffer);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                i = -1;
            }
            while (i >= 0) {
                output.write(buffer, 0, i);
                try {
                    i = inputStream.read(buffer);
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    i = -1;
                }
            }
            // closeQuietly runs on both exits, so the stream is released whether or not it was
            // read.
            MainActivity.closeQuietly(inputStream);
            bytesData = output.toByteArray();
            return bytesData;
        }
        MainActivity.closeQuietly(inputStream);
        bytesData = null;
        return bytesData;
    }

    protected InputStream getLocalInputStreamForAsset(String path) {
        return this.getLocalInputStreamForAsset(path, null);
    }

    /**
     * Opens from the same asset manager here; being protected, it lets subclasses supply another
     * source. AssetManager.open throws IOException when the asset is missing.
     */
    protected InputStream openFallbackAsset(String path) throws IOException {
        return mainActivity.getMcContext().getAssets().open(path);
    }

    protected InputStream getLocalInputStreamForAsset(String path, long[] sizeOut) {
        return this.getLocalInputStreamForAssetReal(path, sizeOut);
    }

    /**
     * A "|" suffix is dropped, so "images/a.png|x" opens "images/a.png". With forceFallback, only
     * openFallbackAsset is used; otherwise the asset manager is tried, and the fallback is used on
     * an exception or null. sizeOut[0] gets available() only on the non-forced path, and any
     * exception, including one from the fallback, gives null.
     */
    protected InputStream getLocalInputStreamForAssetReal(String path, long[] sizeOut) {
        if (path.contains("|")) {
            path = path.split("\\|")[0];
        }

        InputStream inputStream;
        try {
            if (mainActivity.getForceFallback()) {
                inputStream = this.openFallbackAsset(path);
            } else {
                try {
                    inputStream = mainActivity.getMcContext().getAssets().open(path);
                } catch (Exception e) {
                    System.out.println("Attempting to load fallback");
                    inputStream = this.openFallbackAsset(path);
                }

                if (inputStream == null) {
                    System.out.println("Can't find it in the APK - attempting to load fallback");
                    inputStream = this.openFallbackAsset(path);
                }

                if (inputStream != null) {
                    if (sizeOut != null) {
                        sizeOut[0] = inputStream.available();
                    }
                }
            }
            return inputStream;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * Paths ending in custom.png are always read from the filesystem. A missing stream or an
     * undecodable image yields getFakeImageData's placeholder; otherwise the array is [width,
     * height, ARGB pixels row by row], so a 16x8 image gives 130 ints.
     */
    public int[] getImageData(String path, boolean fromAsset) {
        if (path.endsWith("custom.png")) {
            fromAsset = false;
        }
        InputStream inputStream;
        if (fromAsset) {
            try {
                inputStream = this.getInputStreamForAsset(path);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        } else {
            inputStream = this.getRegularInputStream(path);
        }
        if (inputStream == null) {
            return this.getFakeImageData(path, fromAsset);
        }

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
            MainActivity.closeQuietly(inputStream);
            return this.getFakeImageData(path, fromAsset);
        }
        // width and height first, followed by the pixels
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight() + 2];
        pixels[0] = bitmap.getWidth();
        pixels[1] = bitmap.getHeight();
        bitmap.getPixels(pixels, 2, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            inputStream.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Recycling once the pixels are copied frees the bitmap's native memory without waiting
        // for garbage collection.
        bitmap.recycle();

        return pixels;
    }

    public InputStream getInputStreamForAsset(String path) {
        return this.getInputStreamForAsset(path, null);
    }

    /**
     * Returns the first non-null stream from textureOverrides in list order, so earlier entries
     * shadow later packs; an IOException from one pack is logged and the search goes on. Next come
     * the selected texture pack and then the local APK assets. When sizeOut is given, the
     * answering pack's getSize goes into sizeOut[0].
     */
    public InputStream getInputStreamForAsset(String path, long[] sizeOut) {

        InputStream inputStream = null;

        for (TexturePack texturePack : mainActivity.getTextureOverrides()) {
            if (texturePack != null) {
                try {
                    inputStream = texturePack.getInputStream(path);
                    if (inputStream != null) {
                        if (sizeOut != null) {
                            sizeOut[0] = texturePack.getSize(path);
                        }
                        return inputStream;
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        if (mainActivity.getTexturePack() == null) {
            inputStream = this.getLocalInputStreamForAsset(path, sizeOut);
        } else {
            System.out.println("Trying to load  " + path + "from tp");
            try {
                inputStream = mainActivity.getTexturePack().getInputStream(path);
                if (inputStream != null && sizeOut != null) {
                    sizeOut[0] = mainActivity.getTexturePack().getSize(path);
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }

            if (inputStream == null) {
                System.out.println("Can't load " + path + " from tp");
                inputStream = this.getLocalInputStreamForAsset(path, sizeOut);
            }
        }
        return inputStream;
    }

    /**
     * Gives null, after logging, when the file cannot be opened.
     */
    private InputStream getRegularInputStream(String path) {
        BufferedInputStream bufferedStream = null;
        try {
            bufferedStream = new BufferedInputStream(new FileInputStream(new File(path)));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bufferedStream;
    }

    /**
     * Placeholder in getImageData's layout: width 1, height 1 and a single pixel of 0, which is
     * fully transparent as ARGB.
     */
    public int[] getFakeImageData(String path, boolean fromAsset) {
        return new int[]{1, 1, 0};
    }

    /**
     * Sets a single zip pack only when the enable flag in prefs 0 is true and the path stored in
     * prefs 1 exists on disk; in every other case the texture pack is cleared. A failure is
     * reported with the path and its file length.
     */
    protected void loadTexturePackOld() {
        String texturePackPath = null;
        try {
            boolean ztpEnable = Utils.getPrefs(0).getBoolean("zz_texture_pack_enable", false);
            texturePackPath = Utils.getPrefs(1).getString("texturePack", null);
            if (!ztpEnable || texturePackPath == null) {
                mainActivity.setTexturePack(null);
            } else {
                File file = new File(texturePackPath);
                if (file.exists()) {
                    mainActivity.setTexturePack(new ZipTexturePack(file));
                } else {
                    mainActivity.setTexturePack(null);
                }

            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            mainActivity.reportError(ex, R.string.texture_pack_unable_to_load, texturePackPath + ": size is " + new File(texturePackPath).length());
        }
    }

    /**
     * Clears the single texture pack first; when enabled, it loads packs through
     * TexturePackLoader, giving it the APK's own terrain and item meta bytes (localFirst), and
     * appends the returned packs after the entries already in textureOverrides. The names the
     * loader puts in failedPacks are joined into one dialog, and the returned packs are still
     * added.
     */
    public void loadTexturePack() {
        try {
            boolean ztpEnable = Utils.getPrefs(0).getBoolean("zz_texture_pack_enable", false);

            mainActivity.setTexturePack(null);
            if (ztpEnable) {
                List<String> failedPacks = new ArrayList<>();
                List<TexturePack> texturePacks = TexturePackLoader.loadTexturePacks(mainActivity, failedPacks, getFileDataBytes("images/terrain.meta", true), getFileDataBytes("images/items.meta", true));
                if (failedPacks.size() != 0) {
                    new AlertDialog.Builder(mainActivity).setMessage("Some of your texture packs are not compatible with Minecraft PE " + mainActivity.getMCPEVersion() + ". Please update " + Utils.join(failedPacks, ", ") + ".").setPositiveButton("确定", null).show();
                }
                mainActivity.getTextureOverrides().addAll(texturePacks);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            mainActivity.reportError(ex, R.string.texture_pack_unable_to_load, null);
        }
    }

}
