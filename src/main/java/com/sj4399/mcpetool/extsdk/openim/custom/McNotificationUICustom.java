package com.sj4399.mcpetool.extsdk.openim.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.sj4399.mcpetool.R;

/**
 * IM notification look, bound to NOTIFICATION_POINTCUT by OpenImHelper.
 */
public class McNotificationUICustom extends IMNotification {

    private static boolean sInitialized;

    public McNotificationUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Called once from OpenImHelper.init after the IM SDK is set up.
     */
    public static void init() {
        sInitialized = true;
    }

    @Override
    public int getNotificationIconResID() {
        return sInitialized ? R.drawable.ic_im_notification : super.getNotificationIconResID();
    }
}
