package com.umeng.socialize.bean;

/**
 * Stand-in for the umeng share SDK, which is not rebuilt: the share targets the app uses.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN
}
