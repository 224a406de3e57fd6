package com.alibaba.mobileim.aop;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public enum PointCutEnum {
    CONVERSATION_FRAGMENT_UI_POINTCUT, CHATTING_FRAGMENT_UI_POINTCUT, NOTIFICATION_POINTCUT,
    YWSDK_GLOBAL_CONFIG_POINTCUT, CHATTING_FRAGMENT_OPERATION_POINTCUT
}
