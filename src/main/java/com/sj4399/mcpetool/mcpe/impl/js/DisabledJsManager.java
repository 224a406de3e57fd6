/*
 * Script manager used when script add-ons cannot be managed at all: listing fails fast with
 * JsUnsupportedException, while enable, disable, query and cleanup requests are handed to the
 * shared helpers with this instance, so their behaviour is decided there rather than here.
 */
package com.sj4399.mcpetool.mcpe.impl.js;

import com.sj4399.mcpetool.mcpe.IJsManager;
import com.sj4399.mcpetool.mcpe.JsManagerHelper;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.exception.JsUnsupportedException;

import java.io.File;

public class DisabledJsManager implements IJsManager {

    @Override
    public File[] getLocalJsAddons() {
        // Throws instead of returning an empty array, so callers can tell "unsupported" apart from
        // "no scripts found".
        throw new JsUnsupportedException("未安装游戏或者不支持当前版本");
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void closeJs(String path) {
        JsManagerHelper.closeJs(this, path);
    }

    @Override
    public boolean isUsingJs(String path) {
        return JsManagerHelper.isUsingJs(this, path);
    }

    @Override
    public void useJs(String path) {
        JsManagerHelper.useJs(this, path);
    }
}
