package com.alibaba.mobileim.conversation;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public interface YWTribeConversationBody {
    Tribe getTribe();

    interface Tribe {
        String getTribeName();
    }
}
