package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWMessage;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public class IMChattingPageOperateion extends BaseAdvice {
    public IMChattingPageOperateion(Pointcut pointcut) {
        super(pointcut);
    }

    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }
}
