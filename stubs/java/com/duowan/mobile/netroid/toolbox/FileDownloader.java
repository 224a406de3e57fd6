// Stand-in for the Netroid HTTP library (not served by any registry): downloads URLs to files through a request queue,
// a few at a time.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;

public class FileDownloader {
    private final RequestQueue requestQueue;

    public FileDownloader(RequestQueue requestQueue, int parallelTaskCount) {
        this.requestQueue = requestQueue;
    }

    public DownloadController add(final String storeFilePath, String url, Listener<Void> listener) {
        Request<Void> request = new Request<Void>(url, listener) {
            @Override
            protected Void parse(byte[] data, String charset) throws Exception {
                File file = new File(storeFilePath);
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
                return null;
            }
        };
        requestQueue.add(request);
        return new DownloadController();
    }

    /** A running download. */
    public class DownloadController {
    }
}
