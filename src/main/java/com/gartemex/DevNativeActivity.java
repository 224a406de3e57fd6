package com.gartemex;

import android.os.Handler;

/**
 * The screen whose progress DevNativeActivity$MyTask drives: the task posts itself and its
 * progress messages to this handler.
 */
class DevNativeActivity {
    final Handler handler = new Handler();
}
