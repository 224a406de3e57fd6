package com.mojang.minecraftpe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.TexturePack;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's activity, com.mojang.minecraftpe.MainActivity, which the launcher hosts
 * (the game itself is not rebuilt). It shows an empty surface and keeps the fields and calls the
 * launcher code uses; the native entry points of the game do nothing here.
 */
public class MainActivity extends Activity {
    public static WeakReference<MainActivity> currentMainActivity = new WeakReference<>(null);
    public static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String MC_NATIVE_LIBRARY_LOCATION = "/data/data/com.mojang.minecraftpe/lib/libminecraftpe.so";
    /**
     * The host's option patches, by their script names (fast run, show blood, no fall, small map),
     * and which are on.
     */
    public static final List<Patch> patches = new ArrayList<>(java.util.Arrays.asList(
            new Patch("1.js"), new Patch("2.js"), new Patch("3.js"), new Patch("4.js")));

    public static class Patch {
        public final String displayName;
        public boolean enabled;

        Patch(String displayName) {
            this.displayName = displayName;
        }
    }
    private static boolean originResources;

    public ApplicationInfo mcAppInfo;
    public List<TexturePack> textureOverrides = new ArrayList<>();
    public List<ActivityListener> mActivityListeners = new ArrayList<>();
    public int inputStatus;
    public Intent pickImageResult;
    public long pickImageCallbackAddress;
    public long mFileDialogCallback;
    private TexturePack texturePack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentMainActivity = new WeakReference<>(this);
        if (mcAppInfo == null) {
            mcAppInfo = getApplicationInfo();
        }
        setContentView(new FrameLayout(this));
    }

    /** While set, resources are read from the launcher rather than the game. */
    public static void setOriginResources(boolean origin) {
        originResources = origin;
    }

    public static String genSdcardPath(String path) {
        return SDCARD + path;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void nativeOnPickImageSuccess(long callback, String path) {
    }

    public static void nativeOnPickImageCanceled(long callback) {
    }

    public void nativeTypeCharacter(String characters) {
    }

    public void nativeBackPressed() {
    }

    public boolean nativeKeyHandler(int keyCode, int action) {
        return false;
    }

    public void nativeSetTextboxText(String text) {
    }

    public void nativeProcessIntentUriQuery(String host, String query) {
    }

    public Context getMcContext() {
        return this;
    }

    public boolean getForceFallback() {
        return false;
    }

    public List<TexturePack> getTextureOverrides() {
        return textureOverrides;
    }

    public TexturePack getTexturePack() {
        return texturePack;
    }

    public void setTexturePack(TexturePack texturePack) {
        this.texturePack = texturePack;
    }

    public String getMCPEVersion() {
        return mcAppInfo == null ? "" : String.valueOf(mcAppInfo.packageName);
    }

    public void reportError(Throwable error, int messageId, String extra) {
        Toast.makeText(this, getString(messageId) + (extra == null ? "" : "\n" + extra), Toast.LENGTH_LONG).show();
    }

    /** Tells the player where a screenshot was saved. */
    public void screenshotCallback(File file) {
        Toast.makeText(this, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    /** Copies picked content to a temporary file; null when it cannot be read. */
    public File copyContentStoreToTempFile(Uri uri) {
        try {
            File file = File.createTempFile("picked", ".tmp", getCacheDir());
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            closeQuietly(in);
            closeQuietly(out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
