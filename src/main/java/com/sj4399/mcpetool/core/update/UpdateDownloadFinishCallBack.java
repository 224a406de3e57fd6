/*
 * Callback taking a completion flag and a file path.
 */
package com.sj4399.mcpetool.core.update;

public interface UpdateDownloadFinishCallBack {
    public void downloadFinish(boolean isFinish,String path);
}
