/*
 * Script manager for game versions that cannot run scripts: listing throws JsUnsupportedException,
 * and both enable and disable only show a "version not supported" toast instead of changing any
 * state. Status queries go to the shared helper; cleanup goes through McpeCleanHelper.
 */
package com.sj4399.mcpetool.mcpe.impl.js;

import android.os.Handler;
import android.os.Looper;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.mcpe.IJsManager;
import com.sj4399.mcpetool.mcpe.JsManagerHelper;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.exception.JsUnsupportedException;

import java.io.File;

public class ToastJsManager implements IJsManager {

    /**
     * Handler bound to the main looper so toasts can be requested from any thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public File[] getLocalJsAddons() {
        throw new JsUnsupportedException("不支持当前版本");
    }

    @Override
    public void useJs(String path) {
        // Posts to the main thread because a toast must be shown from the UI thread, and callers
        // may be on a background thread.
        mainHandler.post(() -> ToastUtils.show(McpeApplication.getContext(), "不支持当前游戏版本", true));
    }

    @Override
    public void closeJs(String path) {
        // Disabling is equally unsupported, so it reuses the same toast.
        useJs(path);
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public boolean isUsingJs(String path) {
        return JsManagerHelper.isUsingJs(this, path);
    }
}
