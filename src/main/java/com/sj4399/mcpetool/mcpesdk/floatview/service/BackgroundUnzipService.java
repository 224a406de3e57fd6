/*
 * Restores a backup in the background and then relaunches the app. For the start-unzipping action
 * it waits three seconds, deletes the directory named by "remove_dir", and unzips "zip_pathname"
 * into "unzip_dir" with retries. It then reports the outcome by toast and schedules an alarm that
 * opens the app's launch activity with a restart extra. Work runs on the IntentService worker
 * thread, while toasts are posted to the main looper through the handler field.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.ZipTool;

/**
 * 在备份还原时候保护会调用此之来自动解压
 * 解压结束后会重启游戏
 */
public class BackgroundUnzipService extends IntentService {

    private static final String TAG = "BackgroundUnzipService";
    private Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    public BackgroundUnzipService() {
        super("BackgroundUnzipService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if ("com.sj4399.mcpetool.mcpesdk.ACTION_START_UNZIPPING".equals(action)) {
            showToast("备份还原中,请稍后");
            String removeDir = intent.getStringExtra("remove_dir");
            try {
                Thread.sleep(3000);
                FileNameUtil.deleteFile(removeDir);
                String zipPathName = intent.getStringExtra("zip_pathname");
                String unzipDir = intent.getStringExtra("unzip_dir");
                boolean b = false;
                int count = 10;
                // Allows up to ten attempts: count starts at 10 and drops on each failure, so
                // after the tenth failure it reaches 0 and the loop ends with b still false.
                do {
                    try {
                        ZipTool.unzipPath(zipPathName, unzipDir);
                        b = true;
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        count--;
                    }
                } while (!b && (count >= 1));
                if (b) {
                    showToast("备份还原成功! 如果长时间没有自动进入游戏请手动开启");
                } else {
                    showToast("发生了意外,地图还原失败, 您可以到[" + zipPathName + "]下手动解压恢复");
                }
                // The restart is scheduled whether or not unzipping succeeded, and RTC with the
                // current time makes the alarm fire at once. If the package has no launch intent,
                // putExtra throws and the outer catch skips the restart.
                AlarmManager alramManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                PackageManager packageManager = getPackageManager();
                Intent newIntent = packageManager.getLaunchIntentForPackage("com.sj4399.mcpetool");
                newIntent.putExtra("restart_action", "com.sj4399.mcpetool.mcpesdk.ACTION_RESTART_GAME");

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        BackgroundUnzipService.this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alramManager.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);

            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }


        }
    }

    /**
     * Runs on the main looper and cancels the previous toast before showing the next, so messages
     * replace each other instead of queuing; the toast field is only touched on that thread.
     */
    private void showToast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }
}
