package com.alibaba.mobileim.aop;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public class BaseAdvice {
    protected final Pointcut pointcut;

    public BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
