// Stand-in for the Netroid HTTP library (not served by any registry): a request's callbacks, on the main thread.
package com.duowan.mobile.netroid;

public abstract class Listener<T> {

    public void onPreExecute() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onCancel() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
