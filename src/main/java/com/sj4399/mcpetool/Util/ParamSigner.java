package com.sj4399.mcpetool.Util;

import com.sj4399.comm.library.utils.HashUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Signs a request's parameters: the MD5 of its values in their given order, joined with the app's key.
 */
public class ParamSigner {
    private static final String KEY = "mcpetool";

    public static String sign(LinkedHashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getValue());
        }
        builder.append(KEY);
        return HashUtils.md5(builder.toString());
    }
}
