/*
 * Static helpers that read device and app facts through Android system services: a device ID with
 * fallbacks, network kind, screen metrics and resolution text, IMSI, phone number and package
 * info. Each call looks up its service from the given Context and keeps no state between calls.
 */
package cn.m4399.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UDevice {
    /**
     * Query Unique ID of device: IMEI first, then wifi's MAC address, then ANDROID_ID.
     *
     * @return Unique ID
     */
    public static String getUniqId(Context context) {
        String uniqId = null;

        TelephonyManager telMgr = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // A non-empty device ID is returned as is. If it is empty or null, the fallbacks below
        // run.
        uniqId = telMgr.getDeviceId();

        if (TextUtils.isEmpty(uniqId)) {
            // 1th method
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            uniqId = wifi.getConnectionInfo().getMacAddress();
            // The fixed placeholder MAC that Android reports when the real address is hidden
            // counts as no address, so ANDROID_ID is tried next.
            if (!TextUtils.isEmpty(uniqId) && !"02:00:00:00:00:00".equals(uniqId))
                return uniqId;

            // 2th method
            uniqId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // If ANDROID_ID is also empty, its value is still returned unchanged, so the result
            // can be empty or null.
            if (!TextUtils.isEmpty(uniqId)) {
                return uniqId;
            }
        }
        return uniqId;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing service or no active network gives "NO NETWORK".
        if (cm == null || cm.getActiveNetworkInfo() == null) {
            return "NO NETWORK";
        }

        int type = cm.getActiveNetworkInfo().getType();
        boolean isWifi = (type == ConnectivityManager.TYPE_WIFI);
        // Any connected type other than Wi-Fi, such as mobile or Ethernet, is reported as "3G".
        return isWifi ? "WIFI" : "3G";
    }

    public static DisplayMetrics getScreenInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Fills the metrics from the window manager's default display.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = getScreenInfo(context);
        StringBuilder builder = new StringBuilder();
        // Width comes first: 1080 by 1920 pixels gives "1080*1920".
        builder.append(dm.widthPixels);
        builder.append("*");
        builder.append(dm.heightPixels);
        return builder.toString();
    }

    public static String getImsi(Context context) {
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        try {
            // getSubscriberId can return null or throw, for example without the phone-state
            // permission. Both cases end in an empty string.
            imsi = telManager.getSubscriberId();

            if (imsi != null) {
                return imsi;
            }

            imsi = "";
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return imsi;
    }

    public static String getPhoneNum(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String phoneNum = tm.getLine1Number();
        if (phoneNum == null) {
            // A null number becomes a fixed masked string, so callers never get null. An empty
            // number is passed through.
            phoneNum = "***********";
        }
        return phoneNum;
    }

    public static PackageInfo getPkgInfo(Context context) {
        String packageName = context.getPackageName();
        return getPkgInfo(context, packageName);
    }

    public static PackageInfo getPkgInfo(Context context, String pkgName) {
        PackageInfo info = null;
        try {
            // Flags 0 requests only the basic package info. An unknown package name is logged and
            // null is returned.
            info = context.getPackageManager()
                    .getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return info;
    }
}
