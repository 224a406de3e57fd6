/*
 * Keeps one device identifier in a static field shared by the whole process. The first
 * construction reads it from the pref_device.xml preferences. If no value is stored, it builds one
 * from a telephony ID, Android ID or random UUID plus the Wi-Fi MAC address, hashes that with md5
 * and saves it back. The nested holder class creates the single instance on the first getInstance
 * call, and getDeviceId then returns the cached value.
 */
package com.sj4399.mcpetool.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.mcpetool.McpeApplication;

import java.util.UUID;

@SuppressLint("NewApi")
public class DeviceIdManager {
  /**
   * 设备ID，生成后缓存在SharedPreferences中。
   */
  protected static String deviceId;

  /**
   * A null check, then the class lock, then a second null check, so only one thread loads or
   * generates the ID and later constructions leave it alone.
   */
  private DeviceIdManager() {
    if (deviceId == null) {
      synchronized(DeviceIdManager.class) {
        if (deviceId == null) {
          SharedPreferences sharedPreferences =
              McpeApplication.getContext().getSharedPreferences("pref_device.xml", Context.MODE_PRIVATE);
          String id = sharedPreferences.getString("device_id", null);
          if (id != null) {
            deviceId = id;
          } else {
            deviceId = generateDeviceId(McpeApplication.getContext());

            // commit writes synchronously, so the new ID is stored before construction returns;
            // later launches take the branch above and reuse it.
            sharedPreferences.edit()
                .putString("device_id", deviceId)
                .commit();
          }
        }
      }
    }
  }

  public static DeviceIdManager getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * A random UUID replaces the telephony lookup only when that lookup throws; the MAC is appended
   * in both cases, so the hashed input is the base ID followed by the MAC or by nothing.
   */
  private String generateDeviceId(Context context) {

    String uniqueId = null;
    try {
      uniqueId = getTelephonyDeviceId(context);
    } catch (Exception e) {
      uniqueId = UUID.randomUUID().toString();
    }

    uniqueId +=
        getMacAddress(context);         //在获取telephony信息的基础上加上mac地址

    uniqueId = HashUtils.md5(uniqueId);
    return uniqueId;
  }

  /**
   * <pre>
   * 获取手机唯一标识。
   * 1. 如果能够通过 TelephonyManager 的 getDeviceId() 获取唯一标识，直接使用。
   * 2. 获取不到的话，再从android.provider.Settings.Secure.ANDROID_ID获取。
   * 如果android.provider.Settings.Secure.ANDROID_ID的值是 9774d56d682e549c，取而代之，使用UUID生成唯一标识。
   * </pre>
   */
  private String getTelephonyDeviceId(Context context) {
    // Stays empty when no telephony service is returned, so the caller then hashes only the MAC
    // text.
    String tmDevice = "";
    TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    if (tm != null) {
      tmDevice = tm.getDeviceId();
      if (tmDevice == null) {
        tmDevice = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if ("9774d56d682e549c".equals(tmDevice)) {
          tmDevice = UUID.randomUUID().toString();
        }
      }
    }
    return tmDevice;
  }

  public String getMacAddress(Context context) {

    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    // A null or empty MAC becomes the empty string, so it adds nothing to the hashed input.
    return TextUtils.isEmpty(wifiInfo.getMacAddress()) ? "" : wifiInfo.getMacAddress();
  }

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * The JVM runs this holder's static initializer only on first access, so the instance is built
   * lazily on the first getInstance call and only once.
   */
  private static class SingletonHolder {
    private static final DeviceIdManager instance = new DeviceIdManager();
  }
}
