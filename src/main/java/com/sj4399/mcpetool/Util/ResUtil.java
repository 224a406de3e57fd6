package com.sj4399.mcpetool.Util;

import com.sj4399.mcpetool.McpeApplication;

/**
 * The app's resources without a screen at hand.
 */
public class ResUtil {

    public static String getString(int resId) {
        return McpeApplication.getContext().getString(resId);
    }
}
