package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public class YWSDKGlobalConfig extends BaseAdvice {
    public YWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    public boolean enableTheTribeAtRelatedCharacteristic() { return true; }

    public boolean enableAutoLogin() { return false; }

    public boolean enableBlackList() { return false; }

    public boolean enableCompressContactHead() { return false; }

    public boolean enableInputStatus() { return false; }

    public boolean enableMsgReadStatus() { return false; }

    public boolean enableConversationDraft() { return false; }

    public long getReadyProfileReUpdateTimeGap() { return 0; }
}
