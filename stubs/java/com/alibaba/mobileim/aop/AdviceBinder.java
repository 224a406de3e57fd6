package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: only the members the app calls; nobody is ever connected. */
public final class AdviceBinder {
    static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
        ADVICES.put(pointCut, advice);
    }
}
