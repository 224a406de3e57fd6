package com.alibaba.mobileim.kit.chat;

import android.support.v4.app.Fragment;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public class ChattingFragment extends Fragment {
    public void refreshView() {
    }
}
