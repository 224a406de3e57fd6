package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.mojang.minecraftpe.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stands in for the game host's screenshot code (the launcher core is not rebuilt): it draws the
 * game activity's window into a bitmap, hands it to the listener and, once the listener accepts
 * (at once unless it waits for the user), saves it as PNG off the main thread.
 */
public class ScreenshotHelper {
    public static final Object LOCK = new Object();
    private static OnTakeScreenshotListener listener;
    private static boolean hideGui;
    private static Boolean accept;

    public abstract static class OnTakeScreenshotListener<Result> {
        private Result tag;

        public abstract Result onStartTake();

        public abstract void onBitmapGenerated(Result tag, Bitmap bitmap);

        public abstract void onSaveFinished(MainActivity mainActivity, File file);

        /** Whether saving waits for setAccept. */
        public boolean wait4BitmapGenerated() {
            return true;
        }

        public File getSavedFile(String world) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
            return new File(dir, world + "-" + System.currentTimeMillis() + ".png");
        }

        public Result getTag() {
            return tag;
        }
    }

    public static void setOnTakeScreenshotListener(OnTakeScreenshotListener l) {
        listener = l;
    }

    public static void setAccept(boolean accepted) {
        accept = accepted;
    }

    static void setHideGui(boolean hide) {
        hideGui = hide;
    }

    @SuppressWarnings("unchecked")
    static void takeScreenshot(final String name) {
        final MainActivity activity = MainActivity.currentMainActivity.get();
        final OnTakeScreenshotListener l = listener;
        if (activity == null || l == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    accept = l.wait4BitmapGenerated() ? null : Boolean.TRUE;
                }
                l.tag = l.onStartTake();
                View root = activity.getWindow().getDecorView();
                final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                if (!hideGui) {
                    root.draw(new Canvas(bitmap));
                }
                l.onBitmapGenerated(l.tag, bitmap);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        save(activity, l, name, bitmap);
                    }
                }).start();
            }
        });
    }

    private static void save(final MainActivity activity, final OnTakeScreenshotListener l, String name, Bitmap bitmap) {
        synchronized (LOCK) {
            while (accept == null) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!accept) {
                return;
            }
        }
        final File file = l.getSavedFile(name);
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                l.onSaveFinished(activity, file);
            }
        });
    }
}
