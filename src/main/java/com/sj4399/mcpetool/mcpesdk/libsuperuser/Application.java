package com.sj4399.mcpetool.mcpesdk.libsuperuser;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class Application extends android.app.Application {


    /**
     * new Handler() binds to the looper of the thread that first loads this class, normally the
     * main thread, so posted runnables run there.
     */
    private static Handler mApplicationHandler = new Handler();


    /**
     * This method is a convenient way of displaying messages to the user, as it provides:
     * <ul>
     * <li>A guarantee it will execute from the main or UI thread, irrespective of the thread
     * you call it from.</li>
     * <li>A guarantee that the application or activity context passed in is not null.</li>
     * </ul>
     *
     * @param context The activity or application context.
     * @param message The message to display.
     */
    public static void toast(Context context, String message) {
        if (context == null) return;
        // Converts an activity context to the application context, so the Application cast below
        // can succeed.
        if (!(context instanceof Application))
            context = context.getApplicationContext();
        // If the application is not this subclass, nothing is shown.
        if (context instanceof Application) {
            final Context c = context;
            final String m = message;
            ((Application) context).runInApplicationThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(c, m, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Load AsyncTask from the main thread
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            // Empty on purpose - nothing to fix.
        }

    }


    public void runInApplicationThread(Runnable runnable) {
        mApplicationHandler.post(runnable);
    }
}
