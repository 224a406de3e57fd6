/*
 * Stores the path of the last used skin in private shared preferences, keyed by the current game
 * package so each package keeps its own value; reads return an empty string when nothing was
 * saved.
 */
package com.sj4399.mcpetool.mcpe.impl.skin;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.mcpetool.McpeApplication;

final class SkinPreferences {
    static SharedPreferences getPreferences() {
        return McpeApplication.getContext().getSharedPreferences("", Context.MODE_PRIVATE);
    }
    static void saveSkinName(String name) {
        getPreferences().edit().putString(McpePackageUtil.getCurrentPackage(), name).apply();
    }
    static String getSkinName() {
        return getPreferences().getString(McpePackageUtil.getCurrentPackage(), "");
    }
}
