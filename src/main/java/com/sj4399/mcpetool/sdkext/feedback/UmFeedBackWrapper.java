/*
 * Process-wide singleton that combines UmFeedBack and UmConversation. The constructor creates the
 * agent, fetches its default conversation once and hands it to the conversation wrapper. The
 * public methods only delegate to those two objects.
 */
package com.sj4399.mcpetool.sdkext.feedback;

import android.content.Context;

import com.sj4399.mcpetool.sdkext.SdkChannels;

import java.util.List;

public class UmFeedBackWrapper {
    private UmFeedBack umFeedBack;
    private UmConversation mConversation;
    Class conversationClazz;


    private static UmFeedBackWrapper sInstance;
    private UmFeedBackWrapper(Context context) {
        umFeedBack = new UmFeedBack(context);
        conversationClazz = SdkChannels.initSDKPlugin(UmFeedBack.UM_FB_CONVERSATION);
        mConversation = new UmConversation();
        // Fetched once here; if the SDK is missing this is null, and every conversation call does
        // nothing.
        mConversation.setConversationObject(umFeedBack.getDefaultConversation());
    }
    /**
     * Synchronized so only one instance is built; the Context from the first call is kept, and
     * later Context arguments are ignored.
     */
    public static synchronized UmFeedBackWrapper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UmFeedBackWrapper(context);
        }
        return sInstance;
    }
    public void addUserReply(String content){
        mConversation.addUserReply(content);
    }
    public List<Object> getReplyList(){
        return mConversation.getReplyList();
    }
    public void openFeedbackPush(){
        umFeedBack.openFeedbackPush();
    }
    public void sync(SyncListener listener){
        mConversation.sync(listener);
    }
}
