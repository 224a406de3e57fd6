package com.alibaba.mobileim.ui;

import android.support.v4.app.FragmentActivity;

/** Stand-in for the OpenIM chat screen (SDK not rebuilt): an empty screen; no message is ever sent or received. */
public class WxChattingActvity extends FragmentActivity {
}
