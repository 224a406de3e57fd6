package com.alibaba.mobileim.contact;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public interface IYWCrossContactProfileCallback {
    IYWContact onFetchContactInfo(String userId, String appKey);
}
