package com.sj4399.mcpetool.Util.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * An upload: where it goes, by which method, and its form parts (texts and files).
 */
public class UploadRequest {
    public final String url;
    public final String method;
    public final List<Input> inputs = new ArrayList<>();

    public UploadRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }
}
