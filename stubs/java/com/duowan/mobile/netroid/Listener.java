// Stand-in for the Netroid HTTP library (not served by any registry): a request's callbacks, on the main thread.
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
