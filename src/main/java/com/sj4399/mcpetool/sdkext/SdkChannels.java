/*
 * Holds channel names and the fully qualified names of optional SDK classes. initSDKPlugin loads a
 * class by name and returns null when it is not on the classpath, so callers use those classes by
 * reflection only when present.
 */
package com.sj4399.mcpetool.sdkext;

/**
 * 描述:插件化，基本类及常量
 */
public final class SdkChannels {
    public  static final String CHANNEL_BAIDU = "baidu";
    public  static final String CHANNEL_HUAWEI= "huawei";

    public final static String CLASS_FEEDBACK_AGENT_UM="com.umeng.fb.FeedbackAgent";
    public final static String CLASS_ONLINE_CONFIG_UM="com.umeng.message.UmengRegistrar";
    public final static String CLASS_PUSH_REGISTRAR_UM="com.umeng.message.UmengRegistrar";
    public final static String CLASS_PUSH_UM="com.umeng.message.PushAgent";
    public final static String CLASS_ANALYTICS_UM="com.umeng.analytics.MobclickAgent";

    /**
     * 按类名加载插件类，找不到时返回null
     *
     * @param sdkChannel
     * @return
     */

    public static Class initSDKPlugin(String sdkChannel){
        Class sdkClazz=null;
        try {
            // Only ClassNotFoundException is caught, so a null return is the sole sign that the
            // class is absent.
            sdkClazz = Class.forName(sdkChannel);
        }catch (ClassNotFoundException e){

        }
        return sdkClazz;
    }
}
