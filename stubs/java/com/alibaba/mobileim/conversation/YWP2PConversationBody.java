package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public interface YWP2PConversationBody {
    IYWContact getContact();
}
