package com.sj4399.mcpetool.app.widget.chat;

import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;

import java.util.List;

/**
 * What the chat tool box reports: a send (true when the text may be cleared), a picked face,
 * emoji, backspace, function or images.
 */
public interface OnOperationListener {

    boolean send(String content);

    void selectedFace(Faceicon content);

    void selectedEmoji(ChatEmoji emoji);

    void selectedBackSpace(ChatEmoji back);

    void selectedFunction(int index);

    void selectedImages(List<String> paths);
}
