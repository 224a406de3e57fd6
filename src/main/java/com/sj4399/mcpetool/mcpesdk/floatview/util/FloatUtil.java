/*
 * Static helpers for the float window. Most methods read or write static FloatSetting fields: the
 * map and sync flags, network mode, world dir and name, and the player position. Patch handling
 * works on the app-private modscripts directory through ScriptManager: inputPatch copies or
 * compiles a file there and registers it disabled, addPatchList records chosen files, and
 * initScripts later enables each by name through setScriptEnable. That method enables the file in
 * ScriptManager and then flips the matching loaded ScriptState.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.CoffeeScriptCompiler;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.patch.PatchUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:Float win Util
 */
public class FloatUtil {

    /**
     * Shared static list of chosen patches; a file added twice is enabled twice by initScripts.
     */
    public static List<File> patchList = new ArrayList<>();
    private static int patchCount = 0;
    public static final String SCRIPTS_DIR = "modscripts";

    /**
     * Get enter map flag
     */
    public static int getEnterMapFlag() {
        return FloatSetting.nOptionEnterMapFlag;
    }

    /**
     * Get first sync game data
     */
    public static int getFirstSyncGameParam() {
        return FloatSetting.nOptionFirstSyncFlag;
    }

    /**
     * init float param
     */
    public static void initMcFloat(Context mContext) {
        /**
         * init  MC game option
         */
        setFirstSyncGameParam(0);
        // Resets all three flags to 0.
        setEnterMapFlag(0);
        setNetWorldMode(0);
    }

    /**
     * set enter map flag
     */
    public static void setEnterMapFlag(int nOptionEnterMapFlag) {
        FloatSetting.nOptionEnterMapFlag = nOptionEnterMapFlag;
    }

    /**
     * set first sync game param
     */
    public static void setFirstSyncGameParam(int flag) {
        FloatSetting.nOptionFirstSyncFlag = flag;
    }

    /**
     * set game world dir
     */
    public static void setGameWorldDir(String dir) {
        FloatSetting.worldDir = dir;
    }

    /**
     * set game world name
     */
    public static void setGameWorldName(String name) {
        FloatSetting.worldName = name;
    }

    /**
     * set net world mode
     */
    public static void setNetWorldMode(int mode) {
        FloatSetting.nOptionNetWorldMode = mode;
    }

    /**
     * get player location
     */
    public static void getPlayerLoc() {
        // The ".00" pattern gives two decimals and no leading zero below 1: 0.5 becomes ".50" and
        // 12.3 becomes "12.30". Indices 0, 1 and 2 go to the x, y and z fields.
        DecimalFormat myformat = new DecimalFormat(".00");
        FloatSetting.playerlocx = myformat.format(ScriptManager.nativeGetPlayerLoc(0));
        FloatSetting.playerlocy = myformat.format(ScriptManager.nativeGetPlayerLoc(1));
        FloatSetting.playerlocz = myformat.format(ScriptManager.nativeGetPlayerLoc(2));
    }

    /**
     * Copy or compile a patch into the scripts dir
     */
    public static void inputPatch(Context context, File patch) {

        try {
            File newFile;
            // CoffeeScript is compiled to its output name; any other file is copied under its own
            // name. Both land in the same private directory.
            if (CoffeeScriptCompiler.isCoffeeScript(patch)) {
                File coffeeScriptDir = context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE);
                newFile = new File(coffeeScriptDir, CoffeeScriptCompiler.outputName(patch.getName()));
                CoffeeScriptCompiler.compileFile(patch, newFile);
            } else {
                File scriptsDir = context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE);
                newFile = new File(scriptsDir, patch.getName());
                PatchUtils.copy(patch, newFile);
            }
            // The imported script is registered disabled; setScriptEnable enables it later. Any
            // failure in this block shows the import-error toast.
            ScriptManager.setEnabled(newFile, false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.manage_patches_import_error,  Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Set script enable or unable
     */
    public static void setScriptEnable(Context context, String name, boolean enable) {
        // Only enabling touches the file on disk; disabling just updates the loaded state below.
        if (enable) {
            try {
                File file = new File(context.getDir(SCRIPTS_DIR, Context.MODE_PRIVATE), name);
                ScriptManager.setEnabled(file, true);
            } catch (IOException e) {
                e.printStackTrace();
                // If enabling the file fails, the loaded state is left unchanged.
                return;
            }
        }
        // Holds the scripts list lock while scanning; only the first script with a matching name
        // is changed.
        synchronized (ScriptManager.scripts) {
            //Set script enable or unable
            for (ScriptManager.ScriptState scriptState : ScriptManager.scripts) {
                if (name.equals(scriptState.name)) {
                    scriptState.setEnable(enable);
                    break;
                }
            }
        }
    }

    /**
     * Returns true when any loaded script has this name, whatever its enabled flag.
     */
    public static boolean istScriptEnable(String name) {
        synchronized (ScriptManager.scripts) {
            //Look for a loaded script with this name
            for (ScriptManager.ScriptState scriptState : ScriptManager.scripts) {
                if (name.equals(scriptState.name)) return true;
            }
        }
        return false;
    }


    public static int dip2px(Context context, float dpvalue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to px, rounding half up: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpvalue * scale + 0.5f);
    }

    /**
     * @param name   eg:data_icon_xx(do not bring "@drawable/")
     */
    public static Drawable getDrawable(Context caller, String name) throws Resources.NotFoundException {
        Drawable d;

        try {
            // The name is trimmed first. An unknown name yields id 0, getDrawable then throws, and
            // the catch turns that into a null return.
            int id = getIdentifier(caller, name.trim(), "drawable");
            d = caller.getResources().getDrawable(id);
        } catch (Exception e) {
            e.printStackTrace();

            d = null;
        }
        return d;
    }

    /**
     * Get identifier
     */
    public static int getIdentifier(Context caller, String name,
                                            String type) throws Resources.NotFoundException {
        try {
            // Looks up the name in the caller's own package; returns 0 when nothing matches.
            return caller.getResources().getIdentifier(name, type, caller.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * get choosePatchList
     */
    public static List<File> getPatchList() {
        return patchList;
    }

    public static void addPatchList(File file) {
        patchList.add(file);
    }

    public static void initScripts(Context context) {
        //Enable every chosen patch
        for (File file : patchList) {
            setScriptEnable(context, file.getName(), true);
        }
    }
}
