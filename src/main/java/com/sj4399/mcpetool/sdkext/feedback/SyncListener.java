/*
 * Callbacks for conversation sync, forwarded by method name from the listener proxy built in
 * UmConversation.
 */
package com.sj4399.mcpetool.sdkext.feedback;

import java.util.List;

public interface SyncListener {
    void onSendUserReply(List<Object> replyList);

    /**
     * 同步对话时，接收到开发者的回复后，该函数被回调
     * @param replyList
     * 数据内容为 Reply
     */
    void onReceiveDevReply(List<Object> replyList);
}
