/*
 * Overrides the base server for the resource-pack layout: atlases are built from texture JSON
 * files plus a manifest provider, file reads try sdcard and absolute paths before APK assets, and
 * back, key and intent events go to native methods on the activity. Image-pick results arrive
 * either as activity results for request 1 or as JSON commands in new intents, and both reset
 * mFileDialogCallback to 0 after reporting.
 */
package com.sj4399.mcpetool.mcpesdk.extra;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mojang.minecraftpe.ActivityListener;
import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.Utils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture.AtlasProvider;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture.ResourcePackManifestProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityServer_0154 extends MainActivityServer {

    public MainActivityServer_0154(MainActivity mainActivity) {
        super(mainActivity);
    }

    /**
     * Outside safe mode, builds block and item atlases from the vanilla texture JSONs and a
     * manifest provider from the vanilla resources list. addTextures is called after both
     * initAtlas calls, with each atlas's addedTextureNames. The three providers go in at indexes
     * 0, 1 and 2, ahead of existing overrides, and ScriptManager gets the providers themselves as
     * its meta.
     */
    @Override
    public void initAtlasMeta() throws Exception {
        AtlasProvider block;
        AtlasProvider item;
        ResourcePackManifestProvider manifest;

        if (!Utils.isSafeMode()) {
            block = new AtlasProvider("resourcepacks/vanilla/images/terrain_texture.json", "images/terrain-atlas/", "block.bl_modpkg.");
            item = new AtlasProvider("resourcepacks/vanilla/images/item_texture.json", "images/items-opaque/", "item.bl_modpkg.");
            //a vanilla manifest
            manifest = new ResourcePackManifestProvider("resourcepacks/vanilla/resources.json");

            block.initAtlas(mainActivity);
            item.initAtlas(mainActivity);
            manifest.init(mainActivity);
            manifest.addTextures(block.addedTextureNames);
            manifest.addTextures(item.addedTextureNames);
            mainActivity.textureOverrides.add(0, block);
            mainActivity.textureOverrides.add(1, item);
            mainActivity.textureOverrides.add(2, manifest);

            ScriptManager.terrainMeta = block;
            ScriptManager.itemsMeta = item;
        }

    }

    /**
     * Forwards to the activity's native back handler instead of the base no-op.
     */
    @Override
    public void nativeBackPressed() {
        mainActivity.nativeBackPressed();
    }

    /**
     * Every registered ActivityListener sees the result first, whatever its code; only request 1
     * is then handled. The picked URI is queried for its data column to get a file path for native
     * code. A missing path, a cancelled result or a null intent reports a cancel, but only while a
     * callback is pending (non-zero).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityListener activityListener : mainActivity.mActivityListeners) {
            activityListener.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                Uri uri = data.getData();

                // MediaStore.Images.Media.DATA holds no comma, so the split yields a one-element
                // projection with the data column.
                String[] proj = MediaStore.Images.Media.DATA.split(",");
                Cursor cursor = mainActivity.getContentResolver()
                        .query(uri, proj, null, null, null);
                String path = null;
                if (cursor != null) {
                    try {
                        int column = cursor.getColumnIndex(proj[0]);
                        if ((column >= 0) && cursor.moveToFirst()) {
                            path = cursor.getString(column);
                        }
                    } finally {
                        // Closing in finally releases the cursor even if reading the column
                        // throws.
                        cursor.close();
                    }
                }

                if (path != null) {
                    MainActivity.nativeOnPickImageSuccess(mainActivity.mFileDialogCallback, path);
                    mainActivity.mFileDialogCallback = 0L;
                } else if (mainActivity.mFileDialogCallback != 0L) {
                    MainActivity.nativeOnPickImageCanceled(mainActivity.mFileDialogCallback);
                    mainActivity.mFileDialogCallback = 0L;
                }
            } else if (mainActivity.mFileDialogCallback != 0L) {
                MainActivity.nativeOnPickImageCanceled(mainActivity.mFileDialogCallback);
                mainActivity.mFileDialogCallback = 0L;
            }
        }
    }

    /**
     * A character string, if the event carries one, is typed into native code first; the key code
     * and action then always go to the native key handler, whose result decides whether the event
     * counts as handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getCharacters() != null) {
            mainActivity.nativeTypeCharacter(event.getCharacters());
        }
        return (mainActivity.nativeKeyHandler(event.getKeyCode(), event.getAction()));
    }

    /**
     * A non-empty intent_cmd extra is parsed as JSON. keyboardResult sets the native textbox to
     * Text; fileDialogResult, only while a callback is pending, reports Path when Result is "Ok"
     * and a cancel otherwise, then clears the callback. Malformed JSON or a missing field is
     * logged and dropped. Without that extra, the invite action passes the xbl extra to native
     * code, and a VIEW intent of type text/plain passes the URI's host and query when either is
     * present.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            String str = intent.getStringExtra("intent_cmd");
            if ((str != null) && (str.length() > 0)) {
                try {
                    JSONObject json = new JSONObject(str);
                    String command = json.getString("Command");
                    if (command.equals("keyboardResult")) {
                        mainActivity.nativeSetTextboxText(json.getString("Text"));
                    } else if ((command.equals("fileDialogResult")) && (mainActivity.mFileDialogCallback != 0L)) {
                        if (json.getString("Result").equals("Ok")) {
                            MainActivity.nativeOnPickImageSuccess(mainActivity.mFileDialogCallback, json.getString("Path"));
                        } else {
                            MainActivity.nativeOnPickImageCanceled(mainActivity.mFileDialogCallback);
                        }
                        mainActivity.mFileDialogCallback = 0L;
                    }
                } catch (JSONException e) {
                    Log.d("MCPE", "JSONObject exception:" + e.toString());
                }
            } else {
                String action = intent.getAction();
                String type = intent.getType();
                if ("xbox_live_game_invite".equals(action)) {
                    String invite = intent.getStringExtra("xbl");
                    Log.d("MCPE", "[XboxLive] Received Invite " + invite);
                    mainActivity.nativeProcessIntentUriQuery(action, invite);
                } else if ("android.intent.action.VIEW".equals(action) && "text/plain".equalsIgnoreCase(type)) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String host = uri.getHost();
                        String query = uri.getQuery();
                        if ((host != null) || (query != null)) {
                            mainActivity.nativeProcessIntentUriQuery(host, query);
                        }
                    }
                }
            }
        }
    }

    /**
     * An absolute path is tried first at the path built by MainActivity.genSdcardPath, then as
     * given; every path then falls back to the APK assets, and the texture override chain is not
     * consulted. Reading uses 64 KB chunks. An empty file returns null just like a missing one,
     * and a read error returns null after logging, because retVal is set only after the full read.
     */
    @Override
    public byte[] getFileDataBytes(String path) {
        byte[] retVal = null;
        if (path.isEmpty()) {
            return retVal;
        }

        BufferedInputStream istream = null;
        if (path.startsWith("/")) {
            istream = bufferInputOfFile(MainActivity.genSdcardPath(path));

            if (istream == null)
                istream = bufferInputOfFile(path);
        }

        //If not found, fall back to the raw assets in the apk.
        if (istream == null)
            istream = bufferInputOfAssets(path);

        if (istream != null) {
            try {
                ByteArrayOutputStream byteStorage = new ByteArrayOutputStream();
                byte[] temp = new byte[65536];

                int r;
                while ((r = istream.read(temp)) != -1) {
                    byteStorage.write(temp, 0, r);
                }
                if (byteStorage.size() > 0) {
                    retVal = byteStorage.toByteArray();
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                MainActivity.closeQuietly(istream);
            }
        } else {
            System.out.println("Cannot find file " + path);
        }
        return retVal;
    }

    /**
     * Gives null when the file cannot be opened, so the caller moves on to the next source.
     */
    private static BufferedInputStream bufferInputOfFile(String path) {
        BufferedInputStream bufferStream = null;

        try {
            bufferStream = new BufferedInputStream(new FileInputStream(path));
        } catch (FileNotFoundException e) {
        }

        return bufferStream;
    }

    /**
     * Gives null when the asset is missing, which makes getFileDataBytes print that the file
     * cannot be found.
     */
    private BufferedInputStream bufferInputOfAssets(String path) {
        BufferedInputStream bufferStream = null;
        try {
            bufferStream = new BufferedInputStream(mainActivity.getMcContext().getAssets().open(path));
        } catch (IOException e) {
        }
        return bufferStream;
    }

}
