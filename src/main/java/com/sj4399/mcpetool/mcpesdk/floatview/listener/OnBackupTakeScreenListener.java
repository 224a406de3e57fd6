/*
 * Reuses the screenshot preview dialog flow and only sets the positive button's text to "save"
 * (保存) for backup captures.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.listener;

import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatPreviewDialog;

public class OnBackupTakeScreenListener extends OnTakeScreenshotPreviewListener {

    @Override
    public FloatPreviewDialog onStartTake() {
        return super.onStartTake()
                .setPositiveButton("保存");
    }

}
