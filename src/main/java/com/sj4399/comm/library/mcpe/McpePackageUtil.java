/*
 * Tracks which supported game packages are installed and which one is current, using two private
 * SharedPreferences files. "pref_installed_mcpe" maps each installed package name to a launch
 * count. "last_mcpe_version" holds the current and previous package names plus the current version
 * name and code. init must run first: it rebuilds the installed file from the system package list,
 * registers preferenceListener and picks a current package. After that, each write to the
 * installed file runs preferenceListener, which notifies every registered OnMcpeChangedListener
 * when the last and current packages differ.
 */
package com.sj4399.comm.library.mcpe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.comm.library.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class McpePackageUtil {
    /**
     * The listener added in the static block is added first, so it runs before any listener from
     * addListener and can repair the current selection before they see it.
     */
    private static final List<OnMcpeChangedListener> listeners = new ArrayList<>();

    static {
        listeners.add((preferences, key, lastPackage, currentPackage) -> {
            SharedPreferences lastPackageVersionPreferences = getVersionPrefs();
            String _currentPackage = lastPackageVersionPreferences.getString("current_package", null);

            // Lists the packages in the installed file passed to the callback, in sortPackages
            // order.
            List<String> packages = sortPackages(preferences);
            if (packages.isEmpty()) {
                // This is that we uninstall the last package
                lastPackageVersionPreferences.edit()
                        .putString("last_package", _currentPackage)
                        .remove("current_package")
                        .apply();
            } else {
                // Is this package uninstalled?
                try {
                    // The first sorted package is chosen when this lookup throws
                    // NameNotFoundException, or when it returns null for a name isSupportedPackage
                    // rejects. A supported name whose lookup returns null keeps its selection.
                    if (AppLauncher.getInstance().getPackageInfo(_currentPackage, PackageManager.GET_META_DATA) == null && !isSupportedPackage(_currentPackage)) {
                        throw new PackageManager.NameNotFoundException();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // System will choose a new MCPE package to be default
                    lastPackageVersionPreferences.edit()
                            .putString("current_package", packages.get(0))
                            .putString("last_package", _currentPackage)
                            .apply();
                }
            }
        });
    }

    /**
     * Kept in a static field because SharedPreferences holds registered listeners only weakly. It
     * fires for writes to the installed file but reads the version file.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (sharedPreferences, key) -> {
        SharedPreferences lastPackageVersionPreferences = getVersionPrefs();

        String lastPackage = lastPackageVersionPreferences.getString("last_package", null);
        String currentPackage = lastPackageVersionPreferences.getString("current_package", null);

        // Notifies only when at least one value is set and the two differ. Last "a" with current
        // "a" is skipped, while last null with current "b", or last "a" with current null, both
        // notify.
        if ((lastPackage != null || currentPackage != null) &&
                (lastPackage == null || !lastPackage.equals(currentPackage))) {
            for (OnMcpeChangedListener listener : listeners) {
                if (listener != null) {
                    listener.onMcpeChanged(sharedPreferences, key, lastPackage, currentPackage);
                }
            }
        }
    };
    /**
     * Keys are the supported channel package names, and the values are the display names returned
     * by getChannelName. LinkedHashMap keeps insertion order, which sortPackages uses to rank
     * these packages.
     */
    private static final Map<String, String> channelNames = new LinkedHashMap<String, String>() {{
        put("com.netease.mc.m4399", "4399");
        put("com.netease.x19", "网易");
        put("com.netease.mc.nearme.gamecenter", "oppo");
        put("com.netease.mc.vivo", "vivo");
        put("com.netease.mc.mi", "小米");
        put("com.netease.mc.qihoo", "360");
        put("com.tencent.tmgp.wdsj666", "应用宝");
        put("com.netease.mc.baidu", "百度");
        put("com.netease.mc.huawei", "华为");
        put("com.netease.mc.aligames", "豌豆荚");
        put("com.netease.mc.lenovo", "联想");
        put("com.netease.minecraft.flyme", "魅族");
    }};
    /**
     * A template with every channel package disabled, in channelNames order. sortPackages copies
     * it so that installed channel packages come out in declaration order.
     */
    private static final Map<String, Boolean> channelEnabled = new LinkedHashMap<>();

    static {
        for (String pkg : channelNames.keySet()) {
            channelEnabled.put(pkg, false);
        }
    }

    public static void incrementLaunchCount(String packageName) {
        if (isSupportedPackage(packageName)) {
            SharedPreferences sp = getInstalledPrefs();
            // A missing entry counts as 1, so the first increment stores 2. init resets every
            // installed package to 1.
            int count = sp.getInt(packageName, 1);
            // This write to the installed file also runs preferenceListener.
            sp.edit().putInt(packageName, count + 1).apply();
        }
    }

    public static void removeLaunchCount(String packageName) {
        getInstalledPrefs().edit().remove(packageName).apply();
    }

    public static void setCurrentPackage(String packageName) {
        if (isSupportedPackage(packageName)) {
            // The version file is updated before incrementLaunchCount writes the installed file,
            // so the listener fired by that write already reads the new last and current packages.
            // Unsupported names change nothing.
            SharedPreferences sp = getVersionPrefs();
            String lastPackage = sp.getString("current_package", null);
            sp.edit()
                    .putString("last_package", lastPackage)
                    .putString("current_package", packageName)
                    .apply();

            saveCurrentPackageInfo(packageName);

            incrementLaunchCount(packageName);
        }
    }

    public static Set<String> getInstalledPackages() {
        return getInstalledPrefs().getAll().keySet();
    }

    public static List<String> getSortedPackages() {
        return sortPackages(getInstalledPrefs());
    }

    private static List<String> sortPackages(SharedPreferences installedPrefs) {
        final Set<String> packageNames = installedPrefs.getAll().keySet();
        final Map<String, Boolean> enabledStates = new LinkedHashMap<>(channelEnabled);
        final TreeSet<String> nonChannelPackageNames = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // The negated compareTo gives descending lexical order. For example, names ending
                // in "2", "10" and no suffix sort as "2", "10", none.
                return -lhs.compareTo(rhs);
            }
        });

        for (String packageName : packageNames) {
            if (isChannelPackage(packageName)) {
                enabledStates.put(packageName, true);
            } else {
                nonChannelPackageNames.add(packageName);
            }
        }

        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : enabledStates.entrySet()) {
            if (entry.getValue()) {
                result.add(entry.getKey());
            }
        }
        // The result lists installed channel packages first in declaration order, then the
        // remaining packages in descending order.
        result.addAll(nonChannelPackageNames);
        return result;
    }

    public static String getCurrentPackage() {
        return getVersionPrefs().getString("current_package", null);
    }

    public static PackageInfo getCurrentPackageInfo() {
        SharedPreferences sp = getVersionPrefs();
        String packageName = sp.getString("current_package", null);

        // Builds the PackageInfo from the stored values without asking the system, so it reflects
        // the last saveCurrentPackageInfo call. It returns null when the stored name is missing or
        // unsupported.
        if (isSupportedPackage(packageName)) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
            packageInfo.versionCode = sp.getInt("current_versionCode", 0);
            packageInfo.versionName = sp.getString("current_versionName", "");
            return packageInfo;
        } else {
            return null;
        }
    }

    public static void init(Context context) {
        List<PackageInfo> packages = AppLauncher.getInstance().getInstalledPackages(PackageManager.GET_META_DATA);
        SharedPreferences installedPrefs = getInstalledPrefs();

        SharedPreferences.Editor editor = installedPrefs.edit();
        // Clearing drops stale entries and resets every count to 1 before the supported packages
        // are re-added.
        editor.clear();

        for (PackageInfo packageInfo : packages) {
            if (isSupportedPackage(packageInfo.packageName)) {
                editor.putInt(packageInfo.packageName, 1);
            }
        }

        editor.apply();

        installedPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

        List<String> sortedPackages = getSortedPackages();
        String currentPackage = getCurrentPackage();

        // The stored package is kept only if it is still installed. Otherwise the first sorted
        // package becomes current, or the key is removed when nothing is installed, because
        // putString with null removes the key.
        if (isSupportedPackage(currentPackage) && sortedPackages.contains(currentPackage)) {
            // Save the current package info
            saveCurrentPackageInfo(currentPackage);
        } else {
            // Choose the default package
            String defaultPackage = null;
            if (!sortedPackages.isEmpty()) {
                defaultPackage = sortedPackages.get(0);
            }
            getVersionPrefs().edit().putString("current_package", defaultPackage).apply();

            // Save the default package info
            saveCurrentPackageInfo(defaultPackage);
        }
    }

    /**
     * Null listeners are ignored.
     */
    public static void addListener(OnMcpeChangedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(OnMcpeChangedListener listener) {
        listeners.remove(listener);
    }

    public interface OnMcpeChangedListener {
        void onMcpeChanged(SharedPreferences installedPackages,
                           String changedKey,
                           String lastPackage,
                           String currentPackage);
    }

    public static boolean hasChannelPackageInstalled() {
        for (String packageName : getInstalledPackages()) {
            if (channelNames.containsKey(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMinecraftPackage(String packageName) {
        // The pattern is anchored: the fixed package name followed only by optional digits. A "2"
        // suffix passes, while any other suffix or null fails.
        return packageName != null && packageName.matches("^com\\.mojang\\.minecraftpe\\d*$");
    }

    public static boolean isChannelPackage(String packageName) {
        return channelNames.containsKey(packageName);
    }

    public static boolean isSupportedPackage(String packageName) {
        return isChannelPackage(packageName) || isMinecraftPackage(packageName);
    }

    public static boolean isCurrentChannel() {
        return isChannelPackage(getCurrentPackage());
    }

    public static String getChannelName(String packageName) {
        return channelNames.get(packageName);
    }

    private static SharedPreferences getInstalledPrefs() {
        return ContextUtils.getContext().getSharedPreferences("pref_installed_mcpe", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getVersionPrefs() {
        return ContextUtils.getContext().getSharedPreferences("last_mcpe_version", Context.MODE_PRIVATE);
    }

    private static void saveCurrentPackageInfo(String packageName) {
        if (isSupportedPackage(packageName)) {
            PackageInfo packageInfo;
            try {
                // A failed lookup falls back to an empty PackageInfo, so a null version name and
                // code 0 are stored. Unsupported names, including null, write nothing.
                packageInfo = AppLauncher.getInstance().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            } catch (Exception e) {
                packageInfo = new PackageInfo();
            }
            getVersionPrefs().edit()
                    .putString("current_package", packageName)
                    .putString("current_versionName", packageInfo.versionName)
                    .putInt("current_versionCode", packageInfo.versionCode)
                    .apply();
        }
    }
}
