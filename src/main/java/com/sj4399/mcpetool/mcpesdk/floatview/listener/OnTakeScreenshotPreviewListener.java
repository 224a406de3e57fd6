/*
 * Drives a preview dialog around a screenshot. onStartTake opens the dialog on the current
 * activity with its confirm button disabled. onBitmapGenerated shows the image and enables
 * confirm. onSaveFinished closes the dialog and hands the saved file to the activity. The dialog's
 * two buttons link back to the capturing code: each records the user's choice through
 * ScreenshotHelper.setAccept and wakes threads waiting on ScreenshotHelper.LOCK.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.listener;

import android.graphics.Bitmap;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatPreviewDialog;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScreenshotHelper;

import java.io.File;

public class OnTakeScreenshotPreviewListener extends Default.OnTakeScreenshotListener<FloatPreviewDialog> {

    /**
     * @return {@link FloatPreviewDialog}, 没有当前界面时为 null
     */
    @Override
    public FloatPreviewDialog onStartTake() {
        MainActivity activity = MainActivity.currentMainActivity.get();
        // With no live activity there is no dialog: null is returned, and onBitmapGenerated then
        // skips its work.
        if (activity == null) {
            return null;
        }

        FloatPreviewDialog floatPreviewDialog = new FloatPreviewDialog(activity)
                .setPositiveButton(null, new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set and notifyAll is called while holding LOCK, so a waiter
                        // that wakes up observes the new value.
                        synchronized (ScreenshotHelper.LOCK) {
                            ScreenshotHelper.setAccept(true);
                            ScreenshotHelper.LOCK.notifyAll();
                        }
                    }
                })
                .setNegativeButton(null, new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ScreenshotHelper.LOCK) {
                            ScreenshotHelper.setAccept(false);
                            ScreenshotHelper.LOCK.notifyAll();
                        }
                    }
                }).setPositiveEnable(false);
        floatPreviewDialog.show();
        return floatPreviewDialog;
    }

    /**
     * @param floatPreviewDialog {@link FloatPreviewDialog}
     * @param bitmap             生成的 位图
     */
    @Override
    public void onBitmapGenerated(FloatPreviewDialog floatPreviewDialog, Bitmap bitmap) {
        if (floatPreviewDialog != null) {
            floatPreviewDialog.setPreviewImage(bitmap);
            floatPreviewDialog.setPositiveEnable(true);
        }
    }

    /**
     * 截图保存 完成
     *
     * @param mainActivity JNI的 宿主
     * @param file         生成的文件
     */
    @Override
    public void onSaveFinished(MainActivity mainActivity, File file) {
        // Dismisses the dialog returned by getTag() before the activity receives the saved file.
        getTag().dismiss();
        mainActivity.screenshotCallback(file);
    }

}
