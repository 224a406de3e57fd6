/*
 * Keeps a process-wide list of live activities so the app can count them or finish them all at
 * once. A lazily created singleton fronts a static LinkedList. The base activity adds itself in
 * onCreate and removes itself in finish and in onDestroy. Adding, removing and finishing are
 * synchronized on the singleton, but getActivityCount reads the list without that lock.
 */
package com.sj4399.comm.library.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能:应用程序Activity管理类
 */
public class AppManager {

    private static final String TAG = AppManager.class.getSimpleName();
    private static AppManager instance = null;
    private static List<Activity> activityStack = new LinkedList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 获取当前activity数量
     */
    public int getActivityCount() {
        return activityStack.size();
    }


    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }


    /**
     * 从堆栈中移除该Activity
     */
    public synchronized void removeActivity(Activity activity) {
        // The contains check makes a second removal of the same activity do nothing, which happens
        // because finish and onDestroy both call this.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivities() {
        // The index is re-read from the current size on each pass because removeActivity shrinks
        // the list, so activities are finished from the newest back to the oldest until the list
        // is empty.
        for (int i = activityStack.size() - 1; i > -1; i = activityStack.size() - 1) {
            Activity activity = activityStack.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }
}
