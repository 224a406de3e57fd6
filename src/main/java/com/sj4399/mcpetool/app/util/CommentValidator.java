/*
 * Checks comment text before it is posted and maps short codes to Chinese messages for display
 * when posting fails. Both methods are static and keep no state besides the fixed message table.
 */
package com.sj4399.mcpetool.app.util;

import com.sj4399.comm.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentValidator {
    /**
     * Fixed table from short codes to display text; getCommentErrorMessage uses it as a lookup.
     */
    private static final Map<String, String> messages = new HashMap<String, String>() {{
        put("no_chinese", "发表的内容没有汉字");
        put("short", "发表的内容太少了");
        put("cid_error", "cid出错");
        put("id_error", "fid出错");
        put("pid_error", "pid出错");
        put("wait", "半个小时内只能提交5条数据");
        put("timeout", "发送超时");
    }};

    /**
     * An empty result means the text passed; otherwise it is the message to show. The digit and
     * letter checks run on the trimmed text.
     */
    public static String validateComment(String content){
        String tipContent = "";
        if (StringUtils.isEmpty(content)) {
            tipContent = "评论输入内容不能为空";
        } else {
            content = content.trim();
            if (content.isEmpty()) {
                tipContent = "评论输入内容不能为空";
            } else if (content.matches("[0-9]+")) {
                tipContent = "评论输入内容不能为纯数字";
            } else if (content.matches("[a-zA-Z]+")) {
                tipContent = "评论输入内容不能为纯字母";
            }
        }
        return tipContent;
    }

    public static String getCommentErrorMessage(String message) {
        if (messages.containsKey(message)) {
            return messages.get(message);
        }
        // Any code not in the table, including null, falls back to the generic failure message.
        return "评论失败";
    }

}
