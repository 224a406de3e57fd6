/*
 * Reads the MCPE_CHANNEL entry from the app's manifest meta-data and returns it as text, or
 * returns null when the package lookup throws NameNotFoundException.
 */
package com.sj4399.mcpetool.app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.mcpetool.McpeApplication;

public class ChannelUtil {

  /**
   * 通过manifest的meta读取渠道号
   */
  public static String getChannel() {
    String channel = null;
    try {
      ApplicationInfo appInfo =
          AppLauncher.getInstance().getApplicationInfo(McpeApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
      // String.valueOf turns any stored value into text, so a missing key gives the four-letter
      // string "null" rather than a null reference.
      channel = String.valueOf(appInfo.metaData.get("MCPE_CHANNEL"));
    } catch (PackageManager.NameNotFoundException e) {
    }
    return channel;
  }
}
