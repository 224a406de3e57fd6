/*
 * Contract for switching script add-ons on or off by key and listing local ones, where listing may
 * throw when unsupported.
 */
package com.sj4399.mcpetool.mcpe;

import com.sj4399.mcpetool.mcpe.exception.JsUnsupportedException;

import java.io.File;

public interface IJsManager extends IMcpeClean {

    boolean isUsingJs(String key);

    void useJs(String key);

    void closeJs(String key);

    File[] getLocalJsAddons() throws JsUnsupportedException;
}
