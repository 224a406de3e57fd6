package com.sj4399.mcpetool.app.util;

import android.view.MenuItem;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public final class ClickThrottle {

    /**
     * 防止视图短时间内重复点击(防抖)
     * @param view 需要点击的控件
     * @param onNext 逻辑执行回调
     */
    public static void throttleClick(View view, Action1 onNext) {
        throttleClick(view, 1, onNext);
    }

    /**
     * 防止多个视图重复点击(防抖)
     * @param onNext 逻辑执行回调
     * @param views 需要点击的控件
     */
    public static void throttleClicks(Action1 onNext, View... views) {
        // Each view gets its own throttle, so quick clicks on two different views both run onNext.
        for (View view : views) {
            throttleClick(view, 1, onNext);
        }
    }

    /**
     * 按指定时间间隔,防止视图重复点击(防抖)
     * @param view 需要点击的控件
     * @param seconds 防抖时间间隔
     * @param onNext 逻辑执行回调
     */
    public static void throttleClick(View view, int seconds, Action1 onNext) {
        // throttleFirst passes the first click and drops the rest until the interval ends. With
        // seconds=1, clicks at 0 ms and 400 ms run onNext once. Errors are only printed.
        RxView.clicks(view).throttleFirst(seconds, TimeUnit.SECONDS).subscribe(onNext , ThrowableExtension::printStackTrace);
    }

    /**
     * 防止多个子菜单重复点击(防抖)
     * @param menuItem 需要点击的子菜单控件
     * @param onNext 逻辑执行回调
     */
    public static void throttleMenuItemClick(MenuItem menuItem, Action1 onNext) {
        RxMenuItem.clicks(menuItem).throttleFirst(1, TimeUnit.SECONDS).subscribe(onNext, ThrowableExtension::printStackTrace);
    }
}
