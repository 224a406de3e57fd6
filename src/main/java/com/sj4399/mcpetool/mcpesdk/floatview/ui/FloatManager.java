/*
 * Creates the floating logo, shows it and passes it the game package info; init builds a manager
 * without keeping it, so only a held instance can call destoryView.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;

public class FloatManager {
    private FloatMainLogoView mMainLogo;

    public FloatManager(Activity activity, PackageInfo mcPeInfo){
        mMainLogo = new FloatMainLogoView(activity);
        mMainLogo.setShow(true);
        mMainLogo.setMcPeInfo(mcPeInfo);
    }

    public void destoryView(){
        mMainLogo.destory(false);
    }

    public static void init(Activity mActivity,PackageInfo mcpeInfo){
        new FloatManager(mActivity,mcpeInfo);
    }

}
