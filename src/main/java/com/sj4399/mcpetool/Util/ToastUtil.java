package com.sj4399.mcpetool.Util;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;

/**
 * Toasts of the old screens, shown with the application's context.
 */
public class ToastUtil {

    public static void show(String text) {
        ToastUtils.show(McpeApplication.getContext(), text);
    }

    public static void show(int resId) {
        ToastUtils.show(McpeApplication.getContext(), resId);
    }
}
