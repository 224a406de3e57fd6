/*
 * Reports progress as two long byte counts and a completion flag.
 */
package com.sj4399.mcpetool.events;

public interface UploadProgressListener {
    void onProgress(long totalBytes, long remainingBytes, boolean done);
}
