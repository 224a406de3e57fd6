package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: the app's customisations bound
 * to the SDK's pointcuts, which its screens create and ask.
 */
public final class AdviceBinder {
    static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
        ADVICES.put(pointCut, advice);
    }

    /** A new instance of the advice bound to the pointcut, or null when none is. */
    public static <T> T create(PointCutEnum pointCut, Class<T> type) {
        Class<?> advice = ADVICES.get(pointCut);
        if (advice == null) {
            return null;
        }
        try {
            return type.cast(advice.getConstructor(Pointcut.class).newInstance((Pointcut) null));
        } catch (Exception e) {
            throw new IllegalStateException("advice " + advice, e);
        }
    }
}
