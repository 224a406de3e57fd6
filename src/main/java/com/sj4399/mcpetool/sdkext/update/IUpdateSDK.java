/*
 * Contract for a channel update plugin, covering a normal, a silent and a forced update.
 */
package com.sj4399.mcpetool.sdkext.update;

/**
 * 更新渠道管理接口
 */
public interface IUpdateSDK {
    void update();

    void silenceUpdate();

    void forceUpdate();
}
