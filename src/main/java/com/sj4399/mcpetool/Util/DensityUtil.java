package com.sj4399.mcpetool.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.mcpetool.io.WorldListItem;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The old screens' helpers: sizes in dp, list and grid heights, the game's worlds folder, maps
 * imported from zip files and a few stored flags.
 */
public class DensityUtil {
    private static final String PREFS = "mcpetoolsetting";

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes a list inside a scroll view as tall as all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Makes a grid inside a scroll view as tall as all its rows.
     */
    public static void setGridHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = rows * item.getMeasuredHeight() + (rows - 1) * gridView.getVerticalSpacing();
        gridView.setLayoutParams(params);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A world name without the game's colour codes ("§a").
     */
    public static String formatText(String text) {
        return text == null ? "" : text.replaceAll("§.", "");
    }

    /**
     * Adds each world of the game's worlds folder, with the map id stored for its name.
     */
    public static void loadWorlds(List<WorldListItem> worlds) {
        File[] folders = new File(Setting.MCPEDir).listFiles();
        if (folders == null) {
            return;
        }
        SharedPreferences prefs = mapIds();
        for (File folder : folders) {
            if (new File(folder, "level.dat").exists()) {
                WorldListItem item = new WorldListItem(folder);
                item.mapid = prefs.getString(folder.getName(), "");
                worlds.add(item);
            }
        }
    }

    /**
     * Remembers which downloaded map a world folder came from.
     */
    public static void saveMapId(String worldName, String mapId) {
        mapIds().edit().putString(worldName, mapId).apply();
    }

    private static SharedPreferences mapIds() {
        return com.sj4399.mcpetool.McpeApplication.getContext().getSharedPreferences("mapid", Context.MODE_PRIVATE);
    }

    /**
     * A map zip holds a level.dat.
     */
    public static boolean isValidMap(String zipPath) throws IOException {
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (entries.nextElement().getName().endsWith("level.dat")) {
                    return true;
                }
            }
            return false;
        } finally {
            zip.close();
        }
    }

    public static void importMap(String zipPath, String worldsDir) throws IOException {
        ZipTool.unzipFile(new File(zipPath), new File(worldsDir));
    }

    /**
     * Whether the game was started from here and has not been seen returning yet.
     */
    public static boolean isRunning(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("running", false);
    }

    public static void resetRunning(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("running", false).apply();
    }

    /**
     * Reads the stored start-game dialog choice and whether the game is installed.
     */
    public static void checkOnLaunch(Context context) {
        Setting.startgame_dialog = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("startgame_dialog", "0");
        Setting.gameInstalled = AppInstallChecker.isAppInstalled(context, Util.GAME_PACKAGE);
    }

    /**
     * The size stored for a resource URL, or "" when none is.
     */
    public static String getResSize(Context context, String url) {
        return context.getSharedPreferences("res_size", Context.MODE_PRIVATE).getString(url, "");
    }
}
