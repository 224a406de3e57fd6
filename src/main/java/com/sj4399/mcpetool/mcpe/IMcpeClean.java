/*
 * Single-method error cleanup contract shared by the map, skin, script and texture manager
 * contracts.
 */
package com.sj4399.mcpetool.mcpe;

public interface IMcpeClean {

    void checkAndClearError();
}
