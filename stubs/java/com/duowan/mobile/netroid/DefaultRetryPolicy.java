// Stand-in for the Netroid HTTP library (not served by any registry): a request's timeout and retries.
package com.duowan.mobile.netroid;

public class DefaultRetryPolicy {
    final int timeoutMs;
    final int maxNumRetries;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
    }
}
