/*
 * Keeps script add-ons as ".js" files in the app's script directory and records which are switched
 * on in a private SharedPreferences file. Each script is keyed only by its file name, so the
 * enable, disable and query methods must be given paths whose last segment identifies the script.
 */
package com.sj4399.mcpetool.mcpe.impl.js;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.common.AppDirectories.StoragePaths;
import com.sj4399.mcpetool.mcpe.IJsManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.McpeFiles;

import java.io.File;

public class PrefsJsManager implements IJsManager {

    /**
     * Preferences file holding one boolean per script file name; a missing key means off.
     */
    private SharedPreferences prefs
            = McpeApplication.getContext().getSharedPreferences("pref_local_js_state", Context.MODE_PRIVATE);

    @Override
    public File[] getLocalJsAddons() {
        // Matches the extension case-insensitively, so "Tool.JS" is listed as well as "tool.js".
        return McpeFiles.listFiles(StoragePaths.jsDirectory,
                file -> file.getName().toLowerCase().endsWith(".js"));
    }

    @Override
    public void useJs(String path) {
        // Keys by file name alone, so "/a/x.js" and "/b/x.js" share one on/off flag; apply()
        // writes asynchronously, though a later read through the same prefs object already sees
        // the value.
        prefs.edit().putBoolean(new File(path).getName(), true).apply();
    }

    @Override
    public void closeJs(String path) {
        prefs.edit().putBoolean(new File(path).getName(), false).apply();
    }

    @Override
    public boolean isUsingJs(String path) {
        // Falls back to false for a script never toggled.
        return prefs.getBoolean(new File(path).getName(), false);
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }
}
