/*
 * Singleton that picks a recharge implementation by distribution channel and instantiates it
 * reflectively in init. getRechargeSdk hands it out and throws until init has produced an
 * instance.
 */
package com.sj4399.mcpetool.extsdk.recharge;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.ReflectUtils;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.recharge.common.IRechargeSdk;

/**
 * @brief 初始化充值sdk
 */
public class RechargeHelper {

    private Class rechargeClass;
    private IRechargeSdk rechargeSdk;

    private static class SingletonHolder {
        public static final RechargeHelper instance = new RechargeHelper();
    }

    public static RechargeHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        try {
            String channelName = ChannelUtil.getChannel();
            if (channelName != null) {
                // Only the "baidu" channel gets the H5 implementation; every other non-null
                // channel uses the other class.
                if (channelName.equals("baidu")) {
                    rechargeClass = ReflectUtils.forName("com.sj4399.mcpetool.rechargeh5.RechargeH5Impl");
                } else {
                    rechargeClass = ReflectUtils.forName("com.sj4399.mcpetool.rechargesdk.a");
                }

            }

            // newInstance needs an accessible no-argument constructor. If instantiation or access
            // fails, the exception is printed and rechargeSdk stays null, so getRechargeSdk keeps
            // throwing.
            rechargeSdk = (IRechargeSdk) rechargeClass.newInstance();
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public IRechargeSdk getRechargeSdk() {
        if (rechargeSdk == null) {
            throw new RuntimeException("Please call RechargeHelper.init() method first!");
        }
        return rechargeSdk;
    }
}
