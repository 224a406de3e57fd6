/*
 * Two string constants naming reply types: user reply and developer reply.
 */
package com.sj4399.mcpetool.sdkext.feedback;

public class UmReply {

    public static final String TYPE_USER_REPLY = "user_reply";

    public static final String TYPE_DEV_REPLY = "dev_reply";

}
