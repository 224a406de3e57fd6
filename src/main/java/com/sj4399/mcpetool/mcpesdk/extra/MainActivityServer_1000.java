/*
 * Rewrites image paths inside sdcard resource-pack folders to replacement names from
 * ScriptManager's PayedTexture configs, then hands the path to the inherited getFileDataBytes.
 */
package com.sj4399.mcpetool.mcpesdk.extra;

import android.util.Log;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.mcpe.texture.model.PayedTexture;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MainActivityServer_1000 extends MainActivityServer_0160 {

  private static final String TAG = "MainActivityServer_1000";

  public MainActivityServer_1000(MainActivity mainActivity) {
    super(mainActivity);
  }

  private String imageRegex = "^" + MainActivity.SDCARD
      + "/games/com.mojang/resource_packs/(.*?)/(.*)\\.(?i)(png|jpg|tga)$";
  private String fmt = MainActivity.SDCARD + "/games/com.mojang/resource_packs/%s/%s.%s";

  private Pattern pattern = Pattern.compile(imageRegex);

  @Override
  public byte[] getFileDataBytes(String filepath) {

    Matcher matcher = pattern.matcher(filepath);

    // Example: ".../resource_packs/p/textures/a.PNG" gives pack "p", name "textures/a" and type
    // "PNG"; if the first config that maps "textures/a" gives "b", the read goes to
    // ".../resource_packs/p/b.PNG".
    if (matcher.find()) {

      String packName = matcher.group(1);
      String originalName = matcher.group(2);
      String type = matcher.group(3);
      List<PayedTexture> payedTextures = ScriptManager.getPayedTextures();
      String redirectName = null;
      for (PayedTexture session : payedTextures) {
        redirectName = (String) session.getConfig().get(originalName);
        if (redirectName != null) {
          break;
        }
      }

      if (redirectName != null) {
        filepath = String.format(fmt, packName, redirectName, type);
        Log.e(TAG, "getFileDataBytes: " + filepath);
      }
    }

    return super.getFileDataBytes(filepath);
  }
}
