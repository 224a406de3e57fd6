/*
 * Creates the SDK feedback agent by reflection through its Context constructor and keeps both the
 * class and the instance. Each public method invokes the agent method of the same name on that
 * instance. When the class cannot be loaded, umFeedBackClazz stays null, every method does
 * nothing, and getDefaultConversation returns null. Exceptions are printed and swallowed.
 */
package com.sj4399.mcpetool.sdkext.feedback;

import android.content.Context;

import com.sj4399.mcpetool.sdkext.SdkChannels;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 描述:通过反射包装FeedbackAgent，负责初始化。
 */
 public class UmFeedBack {

    public static final String UM_FB_CONVERSATION="com.umeng.fb.model.Conversation";
    public static final String UM_FB_REPLY="com.umeng.fb.model.Reply";
    public static final String UM_FB_SYNC_LISTENER="com.umeng.fb.SyncListener";
    Context context;
    Class umFeedBackClazz;
    Object umFeedBackObject;

    public UmFeedBack(Context this_context){
        context=this_context;
        init(this_context);
    }


    /**
     * A missing class leaves umFeedBackClazz null. If the class loads but construction fails, the
     * class is set while umFeedBackObject stays null, so later calls reach invoke and only print
     * their exceptions.
     */
    private  void init(Context this_context) {
        try {
            umFeedBackClazz = SdkChannels.initSDKPlugin(SdkChannels.CLASS_FEEDBACK_AGENT_UM);
            Constructor constructor=umFeedBackClazz.getConstructor(Context.class);
            umFeedBackObject= constructor.newInstance(this_context);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Get the default conversation in this feedback instance
     * 
     * @return
     */
    public Object getDefaultConversation() {
        // Null comes back when the SDK is missing or the call fails; UmConversation treats a null
        // conversation as nothing to act on.
        Object conversation = null;
        if (umFeedBackClazz != null) {
            try {
                Method method= umFeedBackClazz.getMethod("getDefaultConversation");
                conversation= method.invoke(umFeedBackObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return conversation;
    }


    /**
     * Open feedback push.
     * 
     */
    public void openFeedbackPush() {
        if (umFeedBackClazz != null) {
            try {
                // The method is looked up on every call rather than cached.
                umFeedBackClazz.getMethod("openFeedbackPush").invoke(umFeedBackObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    

    /**
     * Sets the initial information to welcome user.
     * 
     * @param welcomeInfo
     */
    public void setWelcomeInfo(String welcomeInfo) {
        if (umFeedBackClazz != null) {
            try {
                // The method is looked up with a single String parameter, so the SDK signature
                // must match exactly.
                umFeedBackClazz.getMethod("setWelcomeInfo", String.class).invoke(umFeedBackObject,welcomeInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Synchronous conversation
     * 
     */
    public void sync() {
        if (umFeedBackClazz != null) {
            try {
                umFeedBackClazz.getMethod("sync").invoke(umFeedBackObject);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
