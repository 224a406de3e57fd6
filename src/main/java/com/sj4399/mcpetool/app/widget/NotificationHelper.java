/*
 * Wraps one Notification.Builder, preset with a title, vibration, auto-cancel and the launcher
 * icon. Chained setters override the title, text and tap intent, and show() posts the result.
 * Setup happens once in the constructor; with a null context, builder and manager stay null and
 * every setter and show() does nothing.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.sj4399.mcpetool.R;

public class NotificationHelper {
    private Context context;
    private Notification.Builder builder;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        this.context = context;
        initNotification();
    }

    private void initNotification() {
        if (context == null) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later post notifications only through a channel, so a high-importance
        // channel is registered and the builder is bound to the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("我的世界助手", "我的世界助手", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, "我的世界助手");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle("示例我的世界助手").setContentText("").
                setDefaults(Notification.DEFAULT_VIBRATE).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);

    }

    public NotificationHelper setContentTitle(String title) {
        if (builder != null) {
            builder.setContentTitle(title);
        }
        return this;
    }

    public NotificationHelper setContentText(String text) {
        if (builder != null) {
            builder.setContentText(text);
        }
        return this;
    }

    public NotificationHelper setContentIntent(PendingIntent contentIntent) {
        if (builder != null) {
            builder.setContentIntent(contentIntent);
        }

        return this;
    }

    public void show() {
        if (notificationManager == null || builder == null) {
            return;
        }
        Notification notification = null;
        // build() exists from API 16; older releases offer only getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // The fixed id of 1 means each show() replaces the app's earlier untagged notification
        // with id 1 rather than adding another.
        notificationManager.notify(1, notification);
    }

}
