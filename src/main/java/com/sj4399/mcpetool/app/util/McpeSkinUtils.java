package com.sj4399.mcpetool.app.util;

import android.content.Context;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

/**
 * Puts a skin file on the game's player, or goes back to the game's default skin.
 */
public class McpeSkinUtils {

    public static void applySkin(Context context, String path, String name) {
        try {
            McpeResManagers.useSkin(path, name);
            ToastUtils.show(context, R.string.skin_apply_success);
        } catch (Exception e) {
            ToastUtils.show(context, R.string.skin_apply_failed);
        }
    }

    public static void changeSkin(Context context) {
        try {
            McpeResManagers.useDefaultSkin();
        } catch (Exception e) {
            ToastUtils.show(context, R.string.skin_apply_failed);
        }
    }
}
