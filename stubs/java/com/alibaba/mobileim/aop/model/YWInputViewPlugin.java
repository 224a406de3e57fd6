package com.alibaba.mobileim.aop.model;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public class YWInputViewPlugin {
}
