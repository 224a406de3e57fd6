/*
 * Wraps a request body so the bytes written to the network are counted and reported as
 * UploadProgressEvent posts on RxBus. writeTo sends the delegate's bytes through a ForwardingSink.
 * Its write updates a running count and passes that count and the total to notifyProgress, which
 * posts the event on the main thread.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ThreadUtils;
import com.sj4399.mcpetool.events.UploadProgressEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 通过okhttp的sink来监听进度
 */
public class ProgressRequestBody extends RequestBody {
    private RequestBody delegate;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo (a retry writes the body again) gets a buffered sink of its own, around its
        // own sink, with counts that start at zero.
        bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWrited = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read from contentLength on the first write. For example, a
                // 3000-byte body written as 2048 then 952 bytes reports 2048/3000 and then
                // 3000/3000, and only the second has done true.
                if (totalBytes == 0L) {
                    totalBytes = contentLength();
                }
                bytesWrited += byteCount;
                Logger.debug("ProgressRequestBody", "--onRequestProgress-" + bytesWrited + "----" + totalBytes);
                notifyProgress(bytesWrited, totalBytes, bytesWrited == totalBytes);
            }
        };
    }

    private void notifyProgress(final long bytesWrite, final long contentLength, final boolean done) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A finished upload posts an event carrying 22 and each earlier step one carrying
                // 21, both with the bytes written so far and the total.
                if (done) {
                    RxBus.getInstance().post(new UploadProgressEvent(22, bytesWrite, contentLength));
                } else {
                    RxBus.getInstance().post(new UploadProgressEvent(21, bytesWrite, contentLength));
                }
            }
        });
    }
}
